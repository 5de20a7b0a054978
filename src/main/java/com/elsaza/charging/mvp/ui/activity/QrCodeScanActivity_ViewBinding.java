/*
 * Binds the views of QrCodeScanActivity's layout to its fields and sends clicks on the flash
 * toggle to onViewClicked; unbind clears both again.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  private QrCodeScanActivity target;

  private View switchLightView;

  @UiThread
  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the message names the field that failed.
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.switchLightImage = Utils.findRequiredViewAsType(source, R.id.switch_light_image, "field 'switchLightImage'", ImageView.class);
    target.switchLightMsg = Utils.findRequiredViewAsType(source, R.id.switch_light_msg, "field 'switchLightMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.switch_light, "field 'switchLight' and method 'onViewClicked'");
    target.switchLight = Utils.castView(view, R.id.switch_light, "field 'switchLight'", LinearLayout.class);
    // The toggle view is kept here so unbind can remove its listener after the activity's fields
    // are nulled.
    switchLightView = view;
    // The debouncing listener collapses rapid repeat taps, so one burst flips the flash only once.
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
    QrCodeScanActivity target = this.target;
    // A second unbind call fails fast here, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.switchLightImage = null;
    target.switchLightMsg = null;
    target.switchLight = null;

    switchLightView.setOnClickListener(null);
    switchLightView = null;
  }
}
