/*
 * Binds the five views of SendPhoneCodeActivity's layout to its fields. Clicks on the next button
 * and on the resend link both go to onViewClicked, which tells them apart by view id. unbind nulls
 * the fields and detaches both listeners.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.widget.PhoneCodeView;

public class SendPhoneCodeActivity_ViewBinding implements Unbinder {
  private SendPhoneCodeActivity target;

  private View nextBtView;

  private View resendCodeView;

  @UiThread
  public SendPhoneCodeActivity_ViewBinding(final SendPhoneCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.verify_code_view = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verify_code_view'", PhoneCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_bt, "field 'next_bt' and method 'onViewClicked'");
    target.next_bt = Utils.castView(view, R.id.next_bt, "field 'next_bt'", Button.class);
    // Kept separately so unbind can still reach the view after the field is nulled.
    nextBtView = view;
    // Both listeners call the same method; the activity's switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text views only display text and get no listeners.
    target.phone_number_tv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phone_number_tv'", TextView.class);
    target.error_msg_tv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'error_msg_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend_code_tv, "field 'resend_code_tv' and method 'onViewClicked'");
    target.resend_code_tv = Utils.castView(view, R.id.resend_code_tv, "field 'resend_code_tv'", TextView.class);
    resendCodeView = view;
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
    SendPhoneCodeActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verify_code_view = null;
    target.next_bt = null;
    target.phone_number_tv = null;
    target.error_msg_tv = null;
    target.resend_code_tv = null;

    // The listeners are removed through the saved views because the target's fields were already
    // cleared above.
    nextBtView.setOnClickListener(null);
    nextBtView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
