/*
 * Fills OrderHistoryHolder's five text fields from views found by id in a row, and unbind clears
 * them again.
 */
package com.elsaza.charging.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class OrderHistoryHolder_ViewBinding implements Unbinder {
  private OrderHistoryHolder target;

  @UiThread
  public OrderHistoryHolder_ViewBinding(OrderHistoryHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks that id or the view has another type,
    // so every row layout used with this holder must carry all five ids.
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderUsedTime = Utils.findRequiredViewAsType(source, R.id.order_used_time, "field 'orderUsedTime'", TextView.class);
    target.orderPayStateLabel = Utils.findRequiredViewAsType(source, R.id.order_pay_state_label, "field 'orderPayStateLabel'", TextView.class);
    target.orderPayMoney = Utils.findRequiredViewAsType(source, R.id.order_pay_money, "field 'orderPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryHolder target = this.target;
    // Setting this.target to null first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderState = null;
    target.orderCreateTime = null;
    target.orderUsedTime = null;
    target.orderPayStateLabel = null;
    target.orderPayMoney = null;
  }
}
