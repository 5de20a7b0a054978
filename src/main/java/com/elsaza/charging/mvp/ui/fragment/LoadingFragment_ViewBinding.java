/*
 * Connects LoadingFragment's annotated view fields to views found by id in the inflated layout,
 * and routes clicks on the confirm button to onViewClicked through a debouncing listener. The
 * constructor does every lookup; unbind reverses them by nulling each field and detaching the
 * listener, and it can run only once.
 */
package com.elsaza.charging.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.widget.NumberProgressBar;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after the fields
   * have been nulled.
   */
  private View useFailedConfirmView;

  @UiThread
  public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing from source or
    // the view has another type.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.loading_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'toolbarTitle'", TextView.class);
    target.useTipImg = Utils.findRequiredViewAsType(source, R.id.use_tip_img, "field 'useTipImg'", ImageView.class);
    target.useTipText = Utils.findRequiredViewAsType(source, R.id.use_tip_text, "field 'useTipText'", TextView.class);
    target.useProgressText = Utils.findRequiredViewAsType(source, R.id.use_progress_text, "field 'useProgressText'", TextView.class);
    target.useNpbProgress = Utils.findRequiredViewAsType(source, R.id.use_npb_progress, "field 'useNpbProgress'", NumberProgressBar.class);
    target.useNpbProgressValue = Utils.findRequiredViewAsType(source, R.id.use_npb_progress_value, "field 'useNpbProgressValue'", TextView.class);
    target.useLoadingRl = Utils.findRequiredViewAsType(source, R.id.use_loading_rl, "field 'useLoadingRl'", RelativeLayout.class);
    target.useFailedImg = Utils.findRequiredViewAsType(source, R.id.use_failed_img, "field 'useFailedImg'", ImageView.class);
    target.useFailedText = Utils.findRequiredViewAsType(source, R.id.use_failed_text, "field 'useFailedText'", TextView.class);
    // Found first as a plain View so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.use_failed_confirm, "field 'useFailedConfirm' and method 'onViewClicked'");
    target.useFailedConfirm = Utils.castView(view, R.id.use_failed_confirm, "field 'useFailedConfirm'", Button.class);
    useFailedConfirmView = view;
    // The debouncing listener drops taps that arrive in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.useFailedRl = Utils.findRequiredViewAsType(source, R.id.use_failed_rl, "field 'useFailedRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.useTipImg = null;
    target.useTipText = null;
    target.useProgressText = null;
    target.useNpbProgress = null;
    target.useNpbProgressValue = null;
    target.useLoadingRl = null;
    target.useFailedImg = null;
    target.useFailedText = null;
    target.useFailedConfirm = null;
    target.useFailedRl = null;

    // Removing the listener drops the fragment reference that the anonymous listener captured.
    useFailedConfirmView.setOnClickListener(null);
    useFailedConfirmView = null;
  }
}
