package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Coupons: the list, and redeeming a promo code on the add screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void aPromoCodeAddsACouponToTheList() {
        // A fresh number, so the account starts with no coupons.
        TestSupport.login("4155557311");
        CouponListActivity list = Robolectric.setupActivity(CouponListActivity.class);
        TestSupport.waitUntil("the empty list", () -> list.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        assertEquals("You have no coupons", text(list, R.id.nodata));

        // The add screen is started for a result, so the request's intent is kept for returning
        // that result.
        ShadowActivity.IntentForResult open = openAddCoupon(list);
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class, open.intent).setup().get();
        ((EditText) add.findViewById(R.id.counpon_code_et)).setText("welcome5");
        click(add, R.id.counpon_code_submit);
        // Redeeming is asynchronous: the success panel shows first and the screen closes later.
        TestSupport.waitUntil("the success panel", () -> add.findViewById(R.id.submit_success_rl).getVisibility() == View.VISIBLE);
        // Moves the looper's clock on two seconds so the delayed close can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitUntil("the add screen closing", add::isFinishing);

        // The list gets the add screen's result code and intent just as Android would return them.
        shadowOf(list).receiveResult(open.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView rows = list.findViewById(R.id.coupon_list);
        TestSupport.waitUntil("the coupon", () -> rows.getChildCount() == 1);
        // A code typed in lower case is listed in upper case, with its amount shown in dollars.
        assertEquals("$5.00", ((TextView) rows.getChildAt(0).findViewById(R.id.item_coupon_money)).getText().toString());
        assertEquals("WELCOME5", ((TextView) rows.getChildAt(0).findViewById(R.id.item_coupon_code)).getText().toString());
    }

    @Test
    public void aWrongPromoCodeShowsTheError() {
        TestSupport.login("4155557312");
        CouponListActivity list = Robolectric.setupActivity(CouponListActivity.class);
        // openAddCoupon first waits for the list to load, so no separate wait is needed here.
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class, openAddCoupon(list).intent).setup().get();
        ((EditText) add.findViewById(R.id.counpon_code_et)).setText("NOSUCHCODE");
        click(add, R.id.counpon_code_submit);

        TestSupport.waitUntil("the error", () -> add.findViewById(R.id.counpon_code_error_tv).getVisibility() == View.VISIBLE);
        assertEquals("This promo code is not valid.", text(add, R.id.counpon_code_error_tv));
        // A rejected code keeps the add screen open for another try.
        assertFalse(add.isFinishing());
    }

    private static ShadowActivity.IntentForResult openAddCoupon(CouponListActivity list) {
        // The add button is clicked only once it is visible, that is, after the coupons have
        // loaded.
        TestSupport.waitUntil("the coupons loaded", () -> list.findViewById(R.id.add_coupon_top).getVisibility() == View.VISIBLE);
        click(list, R.id.add_coupon_top);
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /** Taps the view and lets the main looper run (the bound clicks take one tap a frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
