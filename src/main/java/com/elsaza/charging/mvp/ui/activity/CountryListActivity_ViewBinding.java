/*
 * Connects CountryListActivity's annotated fields to views in the inflated layout and routes
 * clicks on the back button and the three shortcut rows to onViewClicked. The constructor looks up
 * each view by id, checks its type and assigns it to the activity field. The four clickable views
 * are also kept in fields here so unbind can detach their listeners. unbind can run only once: it
 * nulls every bound field and listener and releases the activity and the views.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.elsaza.charging.widget.MyListView;

public class CountryListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null, the bindings are live.
   */
  private CountryListActivity target;

  private View toolbarBackView;

  private View countreType1View;

  private View countreType2View;

  private View countreType3View;

  @UiThread
  public CountryListActivity_ViewBinding(final CountryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the message names the field
    // and the method. castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onViewClicked'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    toolbarBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, so a
    // double tap does not run setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.countre_emoji = Utils.findRequiredViewAsType(source, R.id.countre_emoji, "field 'countre_emoji'", TextView.class);
    target.countre_name = Utils.findRequiredViewAsType(source, R.id.countre_name, "field 'countre_name'", TextView.class);
    // Each shortcut row gets the same lookup, cast, saved reference and listener as the back
    // button.
    view = Utils.findRequiredView(source, R.id.countre_type1, "field 'countre_type1' and method 'onViewClicked'");
    target.countre_type1 = Utils.castView(view, R.id.countre_type1, "field 'countre_type1'", LinearLayout.class);
    countreType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countre_emoji1 = Utils.findRequiredViewAsType(source, R.id.countre_emoji1, "field 'countre_emoji1'", TextView.class);
    target.countre_tv1 = Utils.findRequiredViewAsType(source, R.id.countre_tv1, "field 'countre_tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.countre_type2, "field 'countre_type2' and method 'onViewClicked'");
    target.countre_type2 = Utils.castView(view, R.id.countre_type2, "field 'countre_type2'", LinearLayout.class);
    countreType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countre_emoji2 = Utils.findRequiredViewAsType(source, R.id.countre_emoji2, "field 'countre_emoji2'", TextView.class);
    target.countre_tv2 = Utils.findRequiredViewAsType(source, R.id.countre_tv2, "field 'countre_tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.countre_type3, "field 'countre_type3' and method 'onViewClicked'");
    target.countre_type3 = Utils.castView(view, R.id.countre_type3, "field 'countre_type3'", LinearLayout.class);
    countreType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countre_emoji3 = Utils.findRequiredViewAsType(source, R.id.countre_emoji3, "field 'countre_emoji3'", TextView.class);
    target.countre_tv3 = Utils.findRequiredViewAsType(source, R.id.countre_tv3, "field 'countre_tv3'", TextView.class);
    target.country_list = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'country_list'", MyListView.class);
    target.country_scrollView = Utils.findRequiredViewAsType(source, R.id.country_scrollView, "field 'country_scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected once the activity drops this
    // binding.
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.search_et = null;
    target.countre_emoji = null;
    target.countre_name = null;
    target.countre_type1 = null;
    target.countre_emoji1 = null;
    target.countre_tv1 = null;
    target.countre_type2 = null;
    target.countre_emoji2 = null;
    target.countre_tv2 = null;
    target.countre_type3 = null;
    target.countre_emoji3 = null;
    target.countre_tv3 = null;
    target.country_list = null;
    target.country_scrollView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, since each
    // one captures target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    countreType1View.setOnClickListener(null);
    countreType1View = null;
    countreType2View.setOnClickListener(null);
    countreType2View = null;
    countreType3View.setOnClickListener(null);
    countreType3View = null;
  }
}
