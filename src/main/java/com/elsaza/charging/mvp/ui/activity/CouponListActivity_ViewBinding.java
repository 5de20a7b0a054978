/*
 * Connects CouponListActivity's annotated fields to the layout's views and sends clicks on both
 * add-coupon views to addCoupon through debouncing listeners. The two clickable views are also
 * held here so unbind can clear their listeners. unbind nulls every field and throws if it runs a
 * second time.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View addCouponView;

  private View addCouponTopView;

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.coupon_list = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", ListView.class);
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.nodata_layout = Utils.findRequiredView(source, R.id.nodata_layout, "field 'nodata_layout'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    // The top and bottom add-coupon views share one handler. findRequiredView fails, naming the
    // field and method, when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_coupon, "field 'add_coupon' and method 'addCoupon'");
    target.add_coupon = view;
    addCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCoupon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coupon_top, "field 'add_coupon_top' and method 'addCoupon'");
    target.add_coupon_top = view;
    addCouponTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCoupon(v);
      }
    });
    target.line_top = Utils.findRequiredView(source, R.id.line_top, "field 'line_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.coupon_list = null;
    target.nodata_layout = null;
    target.nodata = null;
    target.line_bottom = null;
    target.add_coupon = null;
    target.add_coupon_top = null;
    target.line_top = null;

    // Removing the listeners drops their captured reference to the activity.
    addCouponView.setOnClickListener(null);
    addCouponView = null;
    addCouponTopView.setOnClickListener(null);
    addCouponTopView = null;
  }
}
