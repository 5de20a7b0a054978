/*
 * Binds ChargeActivity's fields to the views in its layout and routes their clicks: each of the
 * three option layouts calls amountClick, and the add button calls addClick. Every lookup is
 * required, so a missing id or a view of the wrong type stops binding with an exception that names
 * the field. The four clickable views are also kept in fields of this class, so unbind can remove
 * their listeners after it nulls the activity's fields. Once target is cleared, a second unbind
 * throws.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.font.MontserratTextView;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, and that cleared
   * value is what marks the bindings as released.
   */
  private ChargeActivity target;

  /**
   * This field and the three below hold the clickable views, so that unbind can take their
   * listeners off even after the activity's own fields are nulled.
   */
  private View viewLayout5;

  private View viewLayout10;

  private View viewLayout20;

  private View viewButtonAdd;

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    target.tv5Mostpopular = Utils.findRequiredViewAsType(source, R.id.tv_5_mostpopular, "field 'tv5Mostpopular'", MontserratTextView.class);
    target.tv5Money = Utils.findRequiredViewAsType(source, R.id.tv_5_money, "field 'tv5Money'", MontserratTextView.class);
    target.tv5Coupon = Utils.findRequiredViewAsType(source, R.id.tv_5_coupon, "field 'tv5Coupon'", MontserratTextView.class);
    // The view is both a field and a click source. It is found once and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layout_5, "field 'layout5' and method 'amountClick'");
    target.layout5 = Utils.castView(view, R.id.layout_5, "field 'layout5'", ConstraintLayout.class);
    viewLayout5 = view;
    // Each listener holds the target captured from the constructor, so the activity stays
    // reachable from the view until unbind removes the listener. Debouncing drops clicks in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick(p0);
      }
    });
    // The mostpopular views are bound like the others, though ChargeActivity does not change them.
    target.tv10Mostpopular = Utils.findRequiredViewAsType(source, R.id.tv_10_mostpopular, "field 'tv10Mostpopular'", MontserratTextView.class);
    target.tv10Money = Utils.findRequiredViewAsType(source, R.id.tv_10_money, "field 'tv10Money'", MontserratTextView.class);
    target.tv10Coupon = Utils.findRequiredViewAsType(source, R.id.tv_10_coupon, "field 'tv10Coupon'", MontserratTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_10, "field 'layout10' and method 'amountClick'");
    target.layout10 = Utils.castView(view, R.id.layout_10, "field 'layout10'", ConstraintLayout.class);
    viewLayout10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick(p0);
      }
    });
    target.tv20Mostpopular = Utils.findRequiredViewAsType(source, R.id.tv_20_mostpopular, "field 'tv20Mostpopular'", MontserratTextView.class);
    target.tv20Money = Utils.findRequiredViewAsType(source, R.id.tv_20_money, "field 'tv20Money'", MontserratTextView.class);
    target.tv20Coupon = Utils.findRequiredViewAsType(source, R.id.tv_20_coupon, "field 'tv20Coupon'", MontserratTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_20, "field 'layout20' and method 'amountClick'");
    target.layout20 = Utils.castView(view, R.id.layout_20, "field 'layout20'", ConstraintLayout.class);
    viewLayout20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick(p0);
      }
    });
    // The add button is bound the same way as the option layouts, but its clicks go to addClick,
    // which sends the current amount.
    view = Utils.findRequiredView(source, R.id.button_add, "field 'buttonAdd' and method 'addClick'");
    target.buttonAdd = Utils.castView(view, R.id.button_add, "field 'buttonAdd'", MontserratTextView.class);
    viewButtonAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on.
    target.tv5Mostpopular = null;
    target.tv5Money = null;
    target.tv5Coupon = null;
    target.layout5 = null;
    target.tv10Mostpopular = null;
    target.tv10Money = null;
    target.tv10Coupon = null;
    target.layout10 = null;
    target.tv20Mostpopular = null;
    target.tv20Money = null;
    target.tv20Coupon = null;
    target.layout20 = null;
    target.buttonAdd = null;

    // Each listener is removed before its field is nulled. Otherwise the views would keep the
    // anonymous listener and, through it, the activity.
    viewLayout5.setOnClickListener(null);
    viewLayout5 = null;
    viewLayout10.setOnClickListener(null);
    viewLayout10 = null;
    viewLayout20.setOnClickListener(null);
    viewLayout20 = null;
    viewButtonAdd.setOnClickListener(null);
    viewButtonAdd = null;
  }
}
