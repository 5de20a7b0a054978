/*
 * Drives the day-pass and subscription screens, each built from passIntent, tapping through click.
 * The server's billing switch takes each purchase from declined to paid. Every test first adds a
 * card through the API, then waits for the server's prices to show before tapping. The auto-renew
 * test buys through PaymentApi directly. After each tap on the switch, it polls the autosub value
 * the server reports.
 */
package com.elsaza.charging.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.model.api.ServiceFactory;
import com.elsaza.charging.mvp.model.entity.Coupone;
import com.elsaza.charging.mvp.model.entity.DaypassRes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.PaymentApi;

/** Day passes and the monthly subscription: buying them under the billing rule, and auto-renew. */
@RunWith(RobolectricTestRunner.class)
public class PassActivitiesTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void aDayPassIsDeclinedUntilBillingPaysAndThenShowsTheTimeLeft() {
        String token = TestSupport.login("4155557321").getToken();
        // A card must be on file before buying; addCard fails the test if the card is refused.
        addCard(token);
        DayPassActivity pass = Robolectric.buildActivity(DayPassActivity.class, passIntent(DayPassActivity.class, 0))
                .setup().get();
        // Waiting for the first price ensures the option rows are filled before anything is
        // tapped.
        TestSupport.waitUntil("the prices", () -> text(pass, R.id.tv_1_money).equals("$3"));

        // Selects the first option, then confirms the purchase.
        click(pass, R.id.layout_1);
        click(pass, R.id.button_confirm);
        TestSupport.waitUntil("the decline", () -> "Your card was declined.".equals(ShadowToast.getTextOfLatestToast()));
        // After a decline the buy view stays up.
        assertEquals(View.VISIBLE, pass.findViewById(R.id.layout_buydaypass).getVisibility());

        // The billing switch is shared with other tests, so it is reset in finally.
        TestSupport.server().billing().setPaid(true);
        try {
            click(pass, R.id.button_confirm);
            TestSupport.waitUntil("the pass in use", () -> pass.findViewById(R.id.layout_usedaypass).getVisibility() == View.VISIBLE);
        } finally {
            TestSupport.server().billing().setPaid(false);
        }
        assertEquals("My day pass", text(pass, R.id.toolbar_title));
        // Either reading is accepted: 23 h 59 min once a second has passed since the purchase, or
        // 1 day 0 h 0 min if none has.
        assertTrue(text(pass, R.id.tv_time), text(pass, R.id.tv_time).matches("(23 h 59|1 day 0 h 0) min"));
    }

    @Test
    public void aSubscriptionIsDeclinedUntilBillingPaysAndThenShowsTheTimeLeftAndTheDueDate() {
        String token = TestSupport.login("4155557322").getToken();
        addCard(token);
        SubscriptionsActivity sub = Robolectric.buildActivity(SubscriptionsActivity.class,
                passIntent(SubscriptionsActivity.class, 0)).setup().get();
        TestSupport.waitUntil("the price", () -> text(sub, R.id.tv_charge_price).equals("$19"));

        click(sub, R.id.button_confirm);
        TestSupport.waitUntil("the decline", () -> "Your card was declined.".equals(ShadowToast.getTextOfLatestToast()));
        // After a decline the purchase view stays up.
        assertEquals(View.VISIBLE, sub.findViewById(R.id.layout_charge).getVisibility());

        TestSupport.server().billing().setPaid(true);
        try {
            click(sub, R.id.button_confirm);
            TestSupport.waitUntil("the subscription in use", () -> sub.findViewById(R.id.layout_use).getVisibility() == View.VISIBLE);
        } finally {
            TestSupport.server().billing().setPaid(false);
        }
        DaypassRes held = ServiceFactory.create(PaymentApi.class).getDaypassExpireTime(token).blockingFirst();
        // A new account's auto-renew (0) shows as on, and so it is bought.
        assertTrue(((Switch) sub.findViewById(R.id.use_switch)).isChecked());
        // 1 is the autosub value for renewal on, the same value the switch test below waits for.
        assertEquals(1, held.getAutosub());
        // The expiry is in seconds since the epoch, so it is multiplied by 1000 to build the Date
        // below.
        long expiry = held.getSubexpiretime();
        // Thirty days from the purchase, less the seconds since then.
        assertTrue(text(sub, R.id.tv_use_day), text(sub, R.id.tv_use_day).matches("(29|30) days"));
        // The expected text is the expiry formatted as yyyy-MM-dd in the JVM's default time zone.
        assertEquals("Due on " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry * 1000)),
                text(sub, R.id.tv_use_dueon));
    }

    @Test
    public void theAutoRenewSwitchTurnsRenewalOffAndOn() {
        String token = TestSupport.login("4155557323").getToken();
        addCard(token);
        PaymentApi api = ServiceFactory.create(PaymentApi.class);
        // The day-pass list answer supplies the psn that the subscription purchase needs.
        String psn = api.listDaypasses(token, 37.78, -122.4).blockingFirst().getPsn();
        TestSupport.server().billing().setPaid(true);
        Coupone bought;
        try {
            // Buys one subscription while billing pays; the answer's expiry is then passed to the
            // screen.
            bought = api.topUpSubscription(token, 1, psn).blockingFirst();
        } finally {
            TestSupport.server().billing().setPaid(false);
        }
        SubscriptionsActivity sub = Robolectric.buildActivity(SubscriptionsActivity.class,
                passIntent(SubscriptionsActivity.class, bought.getSub_expiretime())).setup().get();
        Switch renew = sub.findViewById(R.id.use_switch);
        TestSupport.waitUntil("the price list", () -> text(sub, R.id.tv_charge_price).equals("$19"));
        assertTrue(renew.isChecked());

        renew.performClick();
        // One tap turns renewal off, which the server reports as 2; the value is polled because
        // the change is saved asynchronously.
        TestSupport.waitUntil("renewal off", () -> api.getDaypassExpireTime(token).blockingFirst().getAutosub() == 2);
        renew.performClick();
        // A second tap turns renewal back on, and the server reports 1 again.
        TestSupport.waitUntil("renewal on", () -> api.getDaypassExpireTime(token).blockingFirst().getAutosub() == 1);
    }

    /** The extras the map's drawer passes: pass and subscription expiry, no order, a position. */
    private static Intent passIntent(Class<? extends Activity> screen, long subscriptionTime) {
        // subscriptionTime is 0 for an account with no subscription, or the bought expiry.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("daypassTime", 0L)
                .putExtra("subscriptionTime", subscriptionTime)
                .putExtra("orderId", "")
                .putExtra("latitude", 37.7879)
                .putExtra("longitude", -122.4075);
    }

    private static void addCard(String token) {
        String err = ServiceFactory.create(PaymentApi.class).addCard(token, "4242424242424242", "12", "30", "123", "94103")
                .blockingFirst().getErr();
        // Any other err fails the test at setup instead of later at the purchase.
        assertEquals("0", err);
    }

    /** Taps the view and lets the main looper run (the bound clicks take one tap a frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle runs what the tap posted to the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
