/*
 * Connects SubscriptionsActivity's view fields to the views in a source layout by id, and routes
 * clicks on the back, confirm and find-charge views to the activity's handler methods. The
 * constructor does all lookups up front. unbind() reverses the work: it nulls every field, removes
 * the three click listeners, and rejects a second call.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.font.MontserratTextView;

public class SubscriptionsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also marks the bindings as cleared.
   */
  private SubscriptionsActivity target;

  /**
   * The three clickable views are kept so unbind() can detach their listeners after the activity's
   * fields are nulled.
   */
  private View toolbarBackView;

  private View confirmView;

  private View findChargeView;

  @UiThread
  public SubscriptionsActivity_ViewBinding(final SubscriptionsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and the handler
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // Checks that the view is a RelativeLayout before assigning it, and throws with the field name
    // if it is not.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // The debouncing listener ignores further taps until the current one has been handled, which
    // keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Combines the lookup and the type check for views that are only assigned to a field and get
    // no click handler.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", MontserratTextView.class);
    target.toolbarRightLabel = Utils.findRequiredViewAsType(source, R.id.toolbar_right_label, "field 'toolbarRightLabel'", MontserratTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvChargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_charge_title, "field 'tvChargeTitle'", MontserratTextView.class);
    target.tvChargeTip1 = Utils.findRequiredViewAsType(source, R.id.tv_charge_tip1, "field 'tvChargeTip1'", MontserratTextView.class);
    target.ivChargeEarth = Utils.findRequiredViewAsType(source, R.id.iv_charge_earth, "field 'ivChargeEarth'", AppCompatImageView.class);
    target.tvChargePrice = Utils.findRequiredViewAsType(source, R.id.tv_charge_price, "field 'tvChargePrice'", MontserratTextView.class);
    target.tvChargeMonth = Utils.findRequiredViewAsType(source, R.id.tv_charge_month, "field 'tvChargeMonth'", MontserratTextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'confirm'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", MontserratTextView.class);
    confirmView = view;
    // Taps on the confirm view go to confirm(), which still does nothing until the activity has
    // armed it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.chargeAutorenew = Utils.findRequiredViewAsType(source, R.id.charge_autorenew, "field 'chargeAutorenew'", MontserratTextView.class);
    target.chargeSwitch = Utils.findRequiredViewAsType(source, R.id.charge_switch, "field 'chargeSwitch'", Switch.class);
    target.layoutCharge = Utils.findRequiredViewAsType(source, R.id.layout_charge, "field 'layoutCharge'", ConstraintLayout.class);
    target.ivUseEarth = Utils.findRequiredViewAsType(source, R.id.iv_use_earth, "field 'ivUseEarth'", AppCompatImageView.class);
    target.ivUseTime = Utils.findRequiredViewAsType(source, R.id.iv_use_time, "field 'ivUseTime'", AppCompatImageView.class);
    target.tvUseRemainingtime = Utils.findRequiredViewAsType(source, R.id.tv_use_remainingtime, "field 'tvUseRemainingtime'", MontserratTextView.class);
    target.tvUseDay = Utils.findRequiredViewAsType(source, R.id.tv_use_day, "field 'tvUseDay'", MontserratTextView.class);
    target.tvUseDueon = Utils.findRequiredViewAsType(source, R.id.tv_use_dueon, "field 'tvUseDueon'", MontserratTextView.class);
    target.layoutUseTime = Utils.findRequiredViewAsType(source, R.id.layout_use_time, "field 'layoutUseTime'", ConstraintLayout.class);
    target.tvUseTip1 = Utils.findRequiredViewAsType(source, R.id.tv_use_tip1, "field 'tvUseTip1'", MontserratTextView.class);
    view = Utils.findRequiredView(source, R.id.button_findcharge, "field 'buttonFindcharge' and method 'findCharge'");
    target.buttonFindcharge = Utils.castView(view, R.id.button_findcharge, "field 'buttonFindcharge'", MontserratTextView.class);
    findChargeView = view;
    // Routes taps to findCharge(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findCharge(p0);
      }
    });
    target.useAutorenew = Utils.findRequiredViewAsType(source, R.id.use_autorenew, "field 'useAutorenew'", MontserratTextView.class);
    target.useSwitch = Utils.findRequiredViewAsType(source, R.id.use_switch, "field 'useSwitch'", Switch.class);
    target.layoutUse = Utils.findRequiredViewAsType(source, R.id.layout_use, "field 'layoutUse'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the views can still be nulled after
    // this.target is set to null.
    SubscriptionsActivity target = this.target;
    // A second unbind() fails rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRightLabel = null;
    target.toolbar = null;
    target.tvChargeTitle = null;
    target.tvChargeTip1 = null;
    target.ivChargeEarth = null;
    target.tvChargePrice = null;
    target.tvChargeMonth = null;
    target.layoutPrice = null;
    target.buttonConfirm = null;
    target.chargeAutorenew = null;
    target.chargeSwitch = null;
    target.layoutCharge = null;
    target.ivUseEarth = null;
    target.ivUseTime = null;
    target.tvUseRemainingtime = null;
    target.tvUseDay = null;
    target.tvUseDueon = null;
    target.layoutUseTime = null;
    target.tvUseTip1 = null;
    target.buttonFindcharge = null;
    target.useAutorenew = null;
    target.useSwitch = null;
    target.layoutUse = null;

    // The listeners capture target, so removing them stops the clickable views from keeping the
    // activity reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    findChargeView.setOnClickListener(null);
    findChargeView = null;
  }
}
