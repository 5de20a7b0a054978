/*
 * Binds OrderHistoryActivity's refresh layout, list and empty-state view from a layout root, and
 * throws if any id is missing or has the wrong class. No click listeners are set, so unbind only
 * nulls the three fields and the target. A second unbind throws IllegalStateException.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
    private OrderHistoryActivity target;

    @UiThread
    public OrderHistoryActivity_ViewBinding(OrderHistoryActivity orderHistoryActivity, View view) {
        this.target = orderHistoryActivity;
        orderHistoryActivity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        orderHistoryActivity.commonContentRv = Utils.findRequiredViewAsType(view, R.id.common_content_rv, "field 'commonContentRv'", RecyclerView.class);
        orderHistoryActivity.noRecord = Utils.findRequiredViewAsType(view, R.id.no_record, "field 'noRecord'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryActivity orderHistoryActivity = this.target;
        // target serves as the bound flag: it stays non-null until the first unbind.
        if (orderHistoryActivity != null) {
            this.target = null;
            orderHistoryActivity.mSwipeRefreshLayout = null;
            orderHistoryActivity.commonContentRv = null;
            orderHistoryActivity.noRecord = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
