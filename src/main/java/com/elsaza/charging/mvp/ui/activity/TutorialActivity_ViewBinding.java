/*
 * Connects TutorialActivity's title and view-pager fields to views in the source layout by id,
 * throwing if either is missing or of another type. unbind() nulls both fields and throws if the
 * bindings were already cleared.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value is how a repeated unbind() is detected.
   */
  private TutorialActivity target;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.viewpager = null;
  }
}
