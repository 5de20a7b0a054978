/*
 * Creates orders through the API with ServiceFactory, then checks the order-history list and the
 * order-detail screen against them. borrowAndReturn makes one finished order that billing leaves
 * unpaid. pay settles the account's unpaid order with the server's billing switch set to pay and
 * then set back. The switch is shared by every test that uses the server, so it is always reset in
 * a finally block.
 */
package com.elsaza.charging.mvp.ui.activity;

import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.text;
import static com.elsaza.charging.mvp.ui.activity.ScanToBorrowTest.loginWithCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.model.api.ServiceFactory;
import com.elsaza.charging.mvp.model.entity.BatteryReq;
import com.elsaza.charging.mvp.model.entity.Invoice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.InvoiceService;
import api.PaymentApi;

/** The order history, paged, and one order with its payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Test
    public void theHistoryPagesThroughMoreThanOnePageAndOpensAnOrder() {
        String tel = "4155559031";
        String token = loginWithCard(tel);
        String newest = null;
        // 22 orders fill one page of 20 and put 2 more on a second page.
        for (int i = 0; i < 22; i++) {
            // An unpaid order keeps the user from borrowing again: each one but the newest is paid.
            if (newest != null) {
                pay(token);
            }
            // The newest order id is kept so it can be matched against the top row later.
            newest = borrowAndReturn(tel, token).getOrder_id();
        }
        OrderHistoryActivity history = Robolectric.setupActivity(OrderHistoryActivity.class);
        // Only the first page of 20 loads at first, though 22 orders exist.
        TestSupport.waitUntil("the first page", () -> history.adapter.getItemCount() == 20);

        RecyclerView list = history.findViewById(R.id.common_content_rv);
        // Scrolled to its end, the list shows the loading row, which asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 20 + 2 = 22 once the second page has been appended.
        TestSupport.waitUntil("the second page", () -> history.adapter.getItemCount() == 22);
        // The no-record view stays hidden while there are rows.
        assertEquals(View.GONE, history.findViewById(R.id.no_record).getVisibility());

        list.scrollToPosition(0);
        // The view holder at position 0 exists only once the list has laid out that row again
        // after scrolling back.
        TestSupport.waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        assertEquals(newest, text(detail, R.id.battery_order_no_value));
        // The newest order was the only one never paid, so it reads as unpaid.
        assertEquals("Completed, unpaid", text(detail, R.id.order_state));
    }

    @Test
    public void payingAnOrderIsDeclinedUnlessBillingPays() {
        String tel = "4155559032";
        Invoice unpaid = borrowAndReturn(tel, loginWithCard(tel));
        // The detail screen is built directly from the returned order, without going through the
        // list.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("bundle_main", unpaid).putExtra("bundle_other", 8706)).setup().get();
        // The payment controls show for an unpaid order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.battery_control_ll).getVisibility());

        detail.findViewById(R.id.battery_pay_state).performClick();
        TestSupport.waitUntil("the decline", () -> "Your card was declined.".equals(ShadowToast.getTextOfLatestToast()));
        // After a decline the screen stays open for another try.
        assertFalse(detail.isFinishing());

        // Reset in finally, so a failed wait does not leave billing paying for later tests.
        TestSupport.server().billing().setPaid(true);
        try {
            detail.findViewById(R.id.battery_pay_state).performClick();
            TestSupport.waitUntil("the payment", detail::isFinishing);
        } finally {
            TestSupport.server().billing().setPaid(false);
        }
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponLargerThanTheCostLeavesNothingToPay() {
        String tel = "4155559033";
        String token = loginWithCard(tel);
        // Applies the WELCOME5 promo before the order exists, and the call must answer err "0".
        assertEquals("0", ServiceFactory.create(PaymentApi.class).applyPromo(token, "WELCOME5").blockingFirst().getErr());
        Invoice order = borrowAndReturn(tel, token);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("bundle_main", order).putExtra("bundle_other", 8706)).setup().get();
        // The coupon exceeds the cost, so the amount left to pay is $0.00, not a negative amount.
        assertEquals("$1.00", text(detail, R.id.battery_coupons_value));
        assertEquals("$0.00", text(detail, R.id.battery_use_money_value));
    }

    private static void pay(String token) {
        TestSupport.server().billing().setPaid(true);
        try {
            // payInvoice takes only the token, so it pays whatever the account owes; the answer
            // must have err 0.
            assertEquals(0, ServiceFactory.create(InvoiceService.class).payInvoice(token).blockingFirst().getErr());
        } finally {
            TestSupport.server().billing().setPaid(false);
        }
    }

    /** Borrows at Union Square and returns it at once; billing declines, so the order is left unpaid. */
    private static Invoice borrowAndReturn(String tel, String token) {
        InvoiceService invoices = ServiceFactory.create(InvoiceService.class);
        // The hire answer carries the invoice id that createInvoice needs below.
        int id = invoices.hireBattery(token, new BatteryReq("SF0001")).blockingFirst().getInvoice().getId();
        // Ends the hire on the server between the hire request and the invoice request.
        TestSupport.server().completeOrder(tel);
        return invoices.createInvoice(token, String.valueOf(id)).blockingFirst().getInvoice();
    }
}
