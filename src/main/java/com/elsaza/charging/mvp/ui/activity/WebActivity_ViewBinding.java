/*
 * Binds WebActivity's WebView and email overlay, and routes clicks on the overlay and on the email
 * button to the same onViewClicked(View) handler, which tells them apart by ID. Both clicked views
 * are stored so unbind can detach their listeners after nulling the activity's fields. unbind
 * works once and throws IllegalStateException if called again.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewEmailDialog;

  private View viewEmailButton;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // email_dialog is both a field and a click target, so the view is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.email_dialog, "field 'email_dialog' and method 'onViewClicked'");
    target.email_dialog = Utils.castView(view, R.id.email_dialog, "field 'email_dialog'", RelativeLayout.class);
    viewEmailDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // email_button is only a click target, with no field in the activity, so it is kept here for
    // unbind and never cast.
    view = Utils.findRequiredView(source, R.id.email_button, "method 'onViewClicked'");
    viewEmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.email_dialog = null;

    // Clearing the listeners drops their references to the activity, which they captured when they
    // were created.
    viewEmailDialog.setOnClickListener(null);
    viewEmailDialog = null;
    viewEmailButton.setOnClickListener(null);
    viewEmailButton = null;
  }
}
