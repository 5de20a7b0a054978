/*
 * Connects AddCouponActivity to its layout: the code field, clear icon, error text and success
 * overlay are found by id and type-checked, and clicks on the clear icon, the overlay and the
 * submit view go through debouncing listeners to onViewClicked. Those three views are kept so
 * unbind can detach their listeners; unbind clears target first, so a second call throws.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

/**
 * 添加优惠券
 */
public class AddCouponActivity_ViewBinding implements Unbinder {

  private AddCouponActivity target;

  private View counponCodeErrorIvView;
  private View submitSuccessRlView;
  private View counponCodeSubmitView;

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    target.counpon_code_et = Utils.findRequiredViewAsType(source, R.id.counpon_code_et, "field 'counpon_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.counpon_code_error_iv, "field 'counpon_code_error_iv' and method 'onViewClicked'");
    target.counpon_code_error_iv = Utils.castView(view, R.id.counpon_code_error_iv, "field 'counpon_code_error_iv'", ImageView.class);
    counponCodeErrorIvView = view;
    // DebouncingOnClickListener drops a repeat click until it re-enables itself on the main
    // thread, so a double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.counpon_code_error_tv = Utils.findRequiredViewAsType(source, R.id.counpon_code_error_tv, "field 'counpon_code_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_success_rl, "field 'submit_success_rl' and method 'onViewClicked'");
    target.submit_success_rl = Utils.castView(view, R.id.submit_success_rl, "field 'submit_success_rl'", RelativeLayout.class);
    submitSuccessRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.counpon_code_submit, "method 'onViewClicked'");
    counponCodeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the four view fields and detaches the three listeners, which hold the activity through
   * target, so the views no longer keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counpon_code_et = null;
    target.counpon_code_error_iv = null;
    target.counpon_code_error_tv = null;
    target.submit_success_rl = null;

    counponCodeErrorIvView.setOnClickListener(null);
    counponCodeErrorIvView = null;
    submitSuccessRlView.setOnClickListener(null);
    submitSuccessRlView = null;
    counponCodeSubmitView.setOnClickListener(null);
    counponCodeSubmitView = null;
  }
}
