/*
 * Checks that the Application Robolectric starts is the app's own ChargingApplication. Its
 * dependency graph must provide the API service and keep the leak watcher in its extras, and a
 * created GuideActivity must get a LoginPresenter.
 */
package com.elsaza.charging.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.presenter.LoginPresenter;
import com.elsaza.charging.mvp.ui.activity.GuideActivity;
import com.squareup.leakcanary.RefWatcher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.di.AppComponent;
import cache.CacheKeys;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void theApplicationBuildsTheGraphAndAnActivityGetsItsPresenter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChargingApplication);
        AppComponent component = AppUtils.getAppComponent(RuntimeEnvironment.getApplication());
        assertNotNull(component.apiService());
        assertNotNull(component.extras().get(CacheKeys.keyFor(RefWatcher.class.getName())));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).create().get();
        // mPresenter is read by reflection; the assertion shows that injection ran while the
        // activity was created.
        assertTrue(ReflectionHelpers.getField(guide, "mPresenter") instanceof LoginPresenter);
    }
}
