/*
 * Connects WalletActivity's bound views and click handlers. The constructor finds the card list,
 * the balance text and the recharge button by ID and stores them in the activity, then attaches
 * debouncing click listeners that call either the recharge handler or the back-button handler. The
 * two clicked views are kept in fields so unbind can remove their listeners after clearing the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.font.MontserratTextView;
import com.elsaza.charging.widget.MyListView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewRecharge;

  private View viewToolbarBack;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.bank_list = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bank_list'", MyListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", MontserratTextView.class);
    // tv_recharge is both a field and a click target, so it is looked up once with
    // findRequiredView and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", MontserratTextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument onViewClicked, which opens the recharge screen.
        target.onViewClicked();
      }
    });
    // toolbar_back has no field in the activity, only a click handler, so it is not cast.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the activity's switch can match its ID.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_list = null;
    target.tvMoney = null;
    target.tvRecharge = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
