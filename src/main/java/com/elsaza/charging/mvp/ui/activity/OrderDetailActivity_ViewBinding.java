/*
 * Binds OrderDetailActivity's view fields from a layout root and sends clicks on
 * battery_pay_retry, battery_pay_state and toolbar_back to its onViewClicked. Each lookup throws
 * if the id is missing or the view has another class, so the layout must hold views for all twelve
 * fields plus toolbar_back. The three clickable views are kept here only so unbind can detach
 * their listeners. unbind nulls the twelve view fields and the listeners once, and a second call
 * throws IllegalStateException.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.widget.RTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind clears it and relies on that to reject a second
     * call.
     */
    private OrderDetailActivity target;
    /**
     * Clickable views held for unbind. toolbarBackView has no field in the activity, so this is
     * its only reference.
     */
    private View payRetryView;
    private View payStateView;
    private View toolbarBackView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity orderDetailActivity, View view) {
        this.target = orderDetailActivity;
        // The quoted text feeds only the exception message raised when the view is missing.
        orderDetailActivity.orderState = Utils.findRequiredViewAsType(view, R.id.order_state, "field 'orderState'", TextView.class);
        // RTextView fields are cast to that class, so the layout must declare these views as
        // RTextView, not as a plain TextView.
        orderDetailActivity.batteryUsingTimeValue = Utils.findRequiredViewAsType(view, R.id.battery_using_time_value, "field 'batteryUsingTimeValue'", RTextView.class);
        orderDetailActivity.batteryUseMoneyValue = Utils.findRequiredViewAsType(view, R.id.battery_use_money_value, "field 'batteryUseMoneyValue'", RTextView.class);
        orderDetailActivity.batteryLeaseMoneyValue = Utils.findRequiredViewAsType(view, R.id.battery_lease_money_value, "field 'batteryLeaseMoneyValue'", TextView.class);
        orderDetailActivity.batteryCouponsValue = Utils.findRequiredViewAsType(view, R.id.battery_coupons_value, "field 'batteryCouponsValue'", TextView.class);
        orderDetailActivity.batteryOrderTimeValue = Utils.findRequiredViewAsType(view, R.id.battery_order_time_value, "field 'batteryOrderTimeValue'", TextView.class);
        orderDetailActivity.batteryOrderNoValue = Utils.findRequiredViewAsType(view, R.id.battery_order_no_value, "field 'batteryOrderNoValue'", TextView.class);
        orderDetailActivity.batteryChargeStandardValue = Utils.findRequiredViewAsType(view, R.id.battery_charge_standard_value, "field 'batteryChargeStandardValue'", TextView.class);
        // Looked up once, then used both as the batteryPayRetry field and as a click target.
        View findRequiredView = Utils.findRequiredView(view, R.id.battery_pay_retry, "field 'batteryPayRetry' and method 'onViewClicked'");
        orderDetailActivity.batteryPayRetry = Utils.castView(findRequiredView, R.id.battery_pay_retry, "field 'batteryPayRetry'", Button.class);
        this.payRetryView = findRequiredView;
        // Debouncing drops repeat clicks within one main-thread frame, so a quick double tap on
        // retry reaches onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderDetailActivity.onViewClicked(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.battery_pay_state, "field 'batteryPayState' and method 'onViewClicked'");
        orderDetailActivity.batteryPayState = Utils.castView(findRequiredView2, R.id.battery_pay_state, "field 'batteryPayState'", Button.class);
        this.payStateView = findRequiredView2;
        // A double tap on the pay button therefore triggers one loadInvoiceResp, not two.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderDetailActivity.onViewClicked(view);
            }
        });
        orderDetailActivity.batteryControlLl = Utils.findRequiredViewAsType(view, R.id.battery_control_ll, "field 'batteryControlLl'", LinearLayout.class);
        orderDetailActivity.batteryStateBoard = Utils.findRequiredViewAsType(view, R.id.battery_state_board, "field 'batteryStateBoard'", RelativeLayout.class);
        (this.toolbarBackView = Utils.findRequiredView(view, R.id.toolbar_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderDetailActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity orderDetailActivity = this.target;
        // Clearing target first makes any later unbind reach the exception below.
        if (orderDetailActivity != null) {
            this.target = null;
            orderDetailActivity.orderState = null;
            orderDetailActivity.batteryUsingTimeValue = null;
            orderDetailActivity.batteryUseMoneyValue = null;
            orderDetailActivity.batteryLeaseMoneyValue = null;
            orderDetailActivity.batteryCouponsValue = null;
            orderDetailActivity.batteryOrderTimeValue = null;
            orderDetailActivity.batteryOrderNoValue = null;
            orderDetailActivity.batteryChargeStandardValue = null;
            orderDetailActivity.batteryPayRetry = null;
            orderDetailActivity.batteryPayState = null;
            orderDetailActivity.batteryControlLl = null;
            orderDetailActivity.batteryStateBoard = null;
            // Listeners are removed because each anonymous listener captures the activity.
            this.payRetryView.setOnClickListener(null);
            this.payRetryView = null;
            this.payStateView.setOnClickListener(null);
            this.payStateView = null;
            this.toolbarBackView.setOnClickListener(null);
            this.toolbarBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
