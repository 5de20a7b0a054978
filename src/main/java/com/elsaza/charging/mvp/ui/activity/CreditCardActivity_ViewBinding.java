/*
 * Connects CreditCardActivity's annotated fields to views in the inflated layout and routes clicks
 * from eleven views to its onViewClicked. The constructor looks up each view by id, casts it where
 * a field needs a specific type, keeps a reference to every clickable view and attaches a
 * debouncing listener. unbind undoes both steps: it clears the activity's view fields, detaches
 * every listener and drops the stored references. target doubles as the bound flag, so a second
 * unbind call fails instead of passing silently.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class CreditCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CreditCardActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener
   * later; the names are used as they stand.
   */
  private View view2131231584;

  private View view2131231048;

  private View view2131231052;

  private View view2131231465;

  private View view2131230929;

  private View view2131230973;

  private View view2131231050;

  private View view2131231049;

  private View view2131230930;

  private View view2131230974;

  private View view2131231051;

  @UiThread
  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    // Reused for every lookup below, then copied into the matching stored field.
    View view;
    target.bank_iv = Utils.findRequiredViewAsType(source, R.id.bank_iv, "field 'bank_iv'", ImageView.class);
    target.default_iv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'default_iv'", ImageView.class);
    target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", TextView.class);
    target.expire_date_tv = Utils.findRequiredViewAsType(source, R.id.expire_date_tv, "field 'expire_date_tv'", TextView.class);
    // Views that are both activity fields and click targets are found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.default_rl, "field 'default_rl' and method 'onViewClicked'");
    target.default_rl = Utils.castView(view, R.id.default_rl, "field 'default_rl'", RelativeLayout.class);
    view2131231048 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_bank_default_rl, "field 'set_bank_default_rl' and method 'onViewClicked'");
    target.set_bank_default_rl = Utils.castView(view, R.id.set_bank_default_rl, "field 'set_bank_default_rl'", RelativeLayout.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_bank_error_rl, "field 'delete_bank_error_rl' and method 'onViewClicked'");
    target.delete_bank_error_rl = Utils.castView(view, R.id.delete_bank_error_rl, "field 'delete_bank_error_rl'", RelativeLayout.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_bank_rl, "field 'delete_bank_rl' and method 'onViewClicked'");
    target.delete_bank_rl = Utils.castView(view, R.id.delete_bank_rl, "field 'delete_bank_rl'", RelativeLayout.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only receive clicks are never stored on the activity, only here for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_card_tv, "method 'onViewClicked'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancele_default_tv, "method 'onViewClicked'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button leads the activity to call mPresenter.setDefaultCard.
    view = Utils.findRequiredView(source, R.id.confirm_default_tv, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_bank_error_confirm, "method 'onViewClicked'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancele_delete_tv, "method 'onViewClicked'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button leads the activity to call mPresenter.deleteCard.
    view = Utils.findRequiredView(source, R.id.confirm_delete_tv, "method 'onViewClicked'");
    view2131231051 = view;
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
    CreditCardActivity target = this.target;
    // Failing here makes a second unbind an explicit error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.bank_iv = null;
    target.default_iv = null;
    target.bank_number = null;
    target.expire_date_tv = null;
    target.default_rl = null;
    target.set_bank_default_rl = null;
    target.delete_bank_error_rl = null;
    target.delete_bank_rl = null;

    // Each listener refers back to target, so it is detached before the stored view is dropped.
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
