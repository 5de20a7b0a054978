/*
 * Finds tv_share in the inflated layout, stores it in DiscountActivity and forwards its debounced
 * clicks to onViewClicked. unbind reverses this once and throws on a second call.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View shareView;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no tv_share or if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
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
    DiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
