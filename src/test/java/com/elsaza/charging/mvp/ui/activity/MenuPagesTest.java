package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.Model;

/** Pages the map's drawer opens for a logged-in user: help and the referral code. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void theHelpPageLoadsTheUrlTheMapGivesIt() {
        TestSupport.login("4155550811");
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        LoginFlowTest.click(home, R.id.menu_user_help);
        Intent open = LoginFlowTest.next(home, WebActivity.class);

        WebActivity help = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView page = help.findViewById(R.id.webview);
        assertEquals(open.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        assertEquals(help.getString(R.string.label_help), help.getTitle().toString());
    }

    @Test
    public void theReferralCodeFromLoginShows() {
        Model session = TestSupport.login("4155550812");
        assertFalse(session.getDiscountCode().isEmpty());
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        LoginFlowTest.click(home, R.id.menu_user_discount);
        Intent open = LoginFlowTest.next(home, DiscountActivity.class);

        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, open).setup().get();
        assertEquals(session.getDiscountCode(), ((TextView) discount.findViewById(R.id.tv_share)).getText().toString());
    }
}
