/*
 * Connects BusinessDetailActivity to its layout. The constructor finds each required view under
 * source, stores it in the matching activity field and gives the scan button a click listener that
 * calls onViewClicked. unbind reverses this: it nulls those fields, removes the listener, and
 * throws if bindings were already cleared.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.widget.RTextView;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  private BusinessDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener from the scan button.
   */
  private View viewBusinessQrScan;

  @UiThread
  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.businessImg = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'businessImg'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.businessDistance = Utils.findRequiredViewAsType(source, R.id.business_distance, "field 'businessDistance'", TextView.class);
    target.businessTimeValue = Utils.findRequiredViewAsType(source, R.id.business_time_value, "field 'businessTimeValue'", TextView.class);
    target.businessBatterySurplusValue = Utils.findRequiredViewAsType(source, R.id.business_battery_surplus_value, "field 'businessBatterySurplusValue'", RTextView.class);
    target.batteryUseMoneyValue = Utils.findRequiredViewAsType(source, R.id.battery_use_money_value, "field 'batteryUseMoneyValue'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.business_qr_scan, "method 'onViewClicked'");
    viewBusinessQrScan = view;
    // A debouncing listener drops clicks that come in quick succession, so a double tap reaches
    // onViewClicked once.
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
    BusinessDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call fail at the check above instead of touching views
    // that were already released.
    this.target = null;

    target.businessImg = null;
    target.businessName = null;
    target.businessDistance = null;
    target.businessTimeValue = null;
    target.businessBatterySurplusValue = null;
    target.batteryUseMoneyValue = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // activity.
    viewBusinessQrScan.setOnClickListener(null);
    viewBusinessQrScan = null;
  }
}
