/*
 * Connects DayPassActivity's fields and click handlers to the inflated views. The constructor
 * looks up each view by id, casts it to the field's type and assigns it directly into the
 * activity's package-visible fields. It then attaches click listeners that forward to amountClick,
 * confirm, findCharge and onViewClicked. Each clickable view is also kept here so unbind can
 * detach its listener. unbind may run once per instance; a second call throws.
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

public class DayPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private DayPassActivity target;

  /**
   * Kept only so unbind can remove the listeners these views hold. All three card layouts route to
   * amountClick, which tells them apart by id.
   */
  private View layout1View;
  private View layout2View;
  private View layout5View;
  private View confirmView;
  private View findChargeView;
  private View backView;

  /**
   * source is the root searched for each id, and the constructor must run on the UI thread. A
   * missing id or a view of the wrong type makes Utils throw IllegalStateException naming the
   * field from its description string.
   */
  @UiThread
  public DayPassActivity_ViewBinding(DayPassActivity target, View source) {
    this.target = target;

    View view;
    target.layoutBuyDaypass = Utils.findRequiredViewAsType(source, R.id.layout_buydaypass, "field 'layoutBuyDaypass'", ConstraintLayout.class);
    target.layoutUseDaypass = Utils.findRequiredViewAsType(source, R.id.layout_usedaypass, "field 'layoutUseDaypass'", ConstraintLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", MontserratTextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", MontserratTextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", MontserratTextView.class);
    target.tv1Mostpopular = Utils.findRequiredViewAsType(source, R.id.tv_1_mostpopular, "field 'tv1Mostpopular'", MontserratTextView.class);
    target.tv1Money = Utils.findRequiredViewAsType(source, R.id.tv_1_money, "field 'tv1Money'", MontserratTextView.class);
    target.tv1Day = Utils.findRequiredViewAsType(source, R.id.tv_1_day, "field 'tv1Day'", MontserratTextView.class);
    // A view that is both a field and a click target is found once, cast into the field, kept in
    // layout1View and then given its listener.
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'amountClick'");
    target.layout1 = Utils.castView(view, R.id.layout_1, "field 'layout1'", ConstraintLayout.class);
    layout1View = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // processed the first, so a quick double tap reaches amountClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick(p0);
      }
    });
    target.tv2Mostpopular = Utils.findRequiredViewAsType(source, R.id.tv_2_mostpopular, "field 'tv2Mostpopular'", MontserratTextView.class);
    target.tv2Money = Utils.findRequiredViewAsType(source, R.id.tv_2_money, "field 'tv2Money'", MontserratTextView.class);
    target.tv2Day = Utils.findRequiredViewAsType(source, R.id.tv_2_day, "field 'tv2Day'", MontserratTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'amountClick'");
    target.layout2 = Utils.castView(view, R.id.layout_2, "field 'layout2'", ConstraintLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick(p0);
      }
    });
    target.tv5Mostpopular = Utils.findRequiredViewAsType(source, R.id.tv_5_mostpopular, "field 'tv5Mostpopular'", MontserratTextView.class);
    target.tv5Money = Utils.findRequiredViewAsType(source, R.id.tv_5_money, "field 'tv5Money'", MontserratTextView.class);
    target.tv5Day = Utils.findRequiredViewAsType(source, R.id.tv_5_day, "field 'tv5Day'", MontserratTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_5, "field 'layout5' and method 'amountClick'");
    target.layout5 = Utils.castView(view, R.id.layout_5, "field 'layout5'", ConstraintLayout.class);
    layout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick(p0);
      }
    });
    // Forwards to confirm, which itself checks dataLoaded and selectedAmount before any purchase.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'confirm'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", MontserratTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MontserratTextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2_usedaypass, "field 'tip2'", MontserratTextView.class);
    view = Utils.findRequiredView(source, R.id.button_findcharge, "field 'buttonFind' and method 'findCharge'");
    target.buttonFind = Utils.castView(view, R.id.button_findcharge, "field 'buttonFind'", MontserratTextView.class);
    findChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findCharge(p0);
      }
    });
    // The back arrow has no field in the activity; it is found only to attach onViewClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayPassActivity target = this.target;
    // target is cleared before the fields, so a repeat call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any use of these fields after unbind meets
    // null.
    target.layoutBuyDaypass = null;
    target.layoutUseDaypass = null;
    target.titleView = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tv1Mostpopular = null;
    target.tv1Money = null;
    target.tv1Day = null;
    target.layout1 = null;
    target.tv2Mostpopular = null;
    target.tv2Money = null;
    target.tv2Day = null;
    target.layout2 = null;
    target.tv5Mostpopular = null;
    target.tv5Money = null;
    target.tv5Day = null;
    target.layout5 = null;
    target.buttonConfirm = null;
    target.tvTime = null;
    target.tip2 = null;
    target.buttonFind = null;

    // Detaches every listener before dropping the stored views, so no click reaches the activity
    // after unbind.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout5View.setOnClickListener(null);
    layout5View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    findChargeView.setOnClickListener(null);
    findChargeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
