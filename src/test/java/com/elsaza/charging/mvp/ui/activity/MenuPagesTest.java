/*
 * Checks the pages that rows in the map's drawer open for a logged-in user. Each test builds the
 * map screen, taps a row with LoginFlowTest.click, takes the started intent with
 * LoginFlowTest.next and builds the target screen from it. The sign-out test also scrolls the
 * drawer to its last row. It then ends the map by hand before running the clock on, because the
 * map schedules a delayed banner hide.
 */
package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import model.Model;
import model.ModelImpl;

/** Pages the map's drawer opens for a logged-in user: help and the referral code; and signing out. */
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
        // The page must load exactly the url extra that the map put in the intent, whatever that
        // value is.
        assertEquals(open.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        assertEquals(help.getString(R.string.label_help), help.getTitle().toString());
        // A phone link, in its plain form, goes to the dialer.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:+14155550100"));
        assertEquals(Uri.parse("tel:+14155550100"), shadowOf(help).getNextStartedActivity().getData());
    }

    @Test
    public void theReferralCodeFromLoginShows() {
        // login returns the stored session, and the screen must show that session's discount code.
        Model session = TestSupport.login("4155550812");
        // The code is required to be non-empty, so the equality check below cannot pass just
        // because both sides are empty.
        assertFalse(session.getDiscountCode().isEmpty());
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        LoginFlowTest.click(home, R.id.menu_user_discount);
        Intent open = LoginFlowTest.next(home, DiscountActivity.class);

        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, open).setup().get();
        assertEquals(session.getDiscountCode(), ((TextView) discount.findViewById(R.id.tv_share)).getText().toString());
    }

    @Test
    public void signOutAtTheFootOfTheScrolledDrawerEndsTheSessionBeforeTheBannerHides() {
        // -1 marks the day-pass expiry as not yet answered, so the wait below can see the map's
        // answer replace it with 0.
        TestSupport.login("4155550813").setDpExpireTime(-1);
        ActivityController<HomeMapActivity> map = Robolectric.buildActivity(HomeMapActivity.class).setup();
        HomeMapActivity home = map.get();
        // The map's day-pass answer replaces the -1 and hides the banner 2 s later.
        TestSupport.waitUntil("the day pass answer", () -> new ModelImpl().getDaypassExpireTime() == 0);

        // The drawer's rows are taller than the screen: scrolled, the last, sign out, shows whole.
        View signOut = home.findViewById(R.id.battery_logout);
        // Asks the drawer's scrolling parent to bring the whole row into view immediately, without
        // animating.
        signOut.requestRectangleOnScreen(new Rect(0, 0, signOut.getWidth(), signOut.getHeight()), true);
        int[] at = new int[2];
        signOut.getLocationInWindow(at);
        // The row's bottom edge, its top in the window plus its height, must lie within the
        // window's height.
        assertTrue(at[1] + signOut.getHeight() <= home.getWindow().getDecorView().getHeight());

        LoginFlowTest.click(home, R.id.battery_logout);
        // Confirms in the dialog that the sign-out tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        LoginFlowTest.next(home, LoginActivity.class);
        // An empty token means the session has ended.
        assertEquals("", new ModelImpl().getToken());
        // The map is gone before the banner's 2 s are up.
        map.pause().stop().destroy();
        // Runs the main looper 3 s ahead, past the 2 s delay, so the banner hide fires after the
        // map is destroyed; anything it throws fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
