/*
 * Connects AddBankCardActivity to its layout: each field the activity uses is looked up by id in
 * the source view and checked against its type, and clicks on nine views are routed to
 * onViewClicked, which tells them apart by view id. The clickable views are kept in fields only so
 * unbind can remove their listeners later. The constructor must run on the UI thread once the
 * layout exists; unbind reverses it and can run only once, since it clears target first and throws
 * if target is already null.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;

/**
 * 添加银行卡
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private AddBankCardActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach each one; the toolbar back and
   * confirm views appear only in this group because the activity has no field for them.
   */
  private View countrieLlView;
  private View addBankCardView;
  private View expDateDescriptionView;
  private View cvvDescriptionView;
  private View expDateDescriptionRlView;
  private View cvvDescriptionRlView;
  private View toolbarBackView;
  private View expDateConfirmTvView;
  private View cvvConfirmTvView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has another type, so a layout change surfaces at binding
    // time rather than as a later null.
    target.card_type_iv = Utils.findRequiredViewAsType(source, R.id.card_type_iv, "field 'card_type_iv'", ImageView.class);
    target.card_number_et = Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'card_number_et'", EditText.class);
    target.exp_date_et = Utils.findRequiredViewAsType(source, R.id.exp_date_et, "field 'exp_date_et'", EditText.class);
    target.cvv_et = Utils.findRequiredViewAsType(source, R.id.cvv_et, "field 'cvv_et'", EditText.class);
    // Views that are both fields and click targets are found once with findRequiredView and then
    // cast, so the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.countrie_ll, "field 'countrie_ll' and method 'onViewClicked'");
    target.countrie_ll = Utils.castView(view, R.id.countrie_ll, "field 'countrie_ll'", LinearLayout.class);
    countrieLlView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap, for example on the add button, reaches
    // onViewClicked once. Every listener here forwards the clicked view, whose id selects the case
    // in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zip_code_et = Utils.findRequiredViewAsType(source, R.id.zip_code_et, "field 'zip_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card, "field 'add_bank_card' and method 'onViewClicked'");
    target.add_bank_card = Utils.castView(view, R.id.add_bank_card, "field 'add_bank_card'", TextView.class);
    addBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.country_emoji = Utils.findRequiredViewAsType(source, R.id.country_emoji, "field 'country_emoji'", TextView.class);
    target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exp_date_description, "field 'exp_date_description' and method 'onViewClicked'");
    target.exp_date_description = Utils.castView(view, R.id.exp_date_description, "field 'exp_date_description'", ImageView.class);
    expDateDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvv_description, "field 'cvv_description' and method 'onViewClicked'");
    target.cvv_description = Utils.castView(view, R.id.cvv_description, "field 'cvv_description'", ImageView.class);
    cvvDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The overlays themselves are click targets too; onViewClicked has no case for their ids, so a
    // tap on an overlay changes nothing and only the confirm views close it.
    view = Utils.findRequiredView(source, R.id.exp_date_description_rl, "field 'exp_date_description_rl' and method 'onViewClicked'");
    target.exp_date_description_rl = Utils.castView(view, R.id.exp_date_description_rl, "field 'exp_date_description_rl'", RelativeLayout.class);
    expDateDescriptionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvv_description_rl, "field 'cvv_description_rl' and method 'onViewClicked'");
    target.cvv_description_rl = Utils.castView(view, R.id.cvv_description_rl, "field 'cvv_description_rl'", RelativeLayout.class);
    cvvDescriptionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.card_number_error = Utils.findRequiredViewAsType(source, R.id.card_number_error, "field 'card_number_error'", TextView.class);
    target.card_number_ll = Utils.findRequiredViewAsType(source, R.id.card_number_ll, "field 'card_number_ll'", LinearLayout.class);
    target.zip_code_tv = Utils.findRequiredViewAsType(source, R.id.zip_code_tv, "field 'zip_code_tv'", TextView.class);
    // Back and the two confirm views are bound for clicks only; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exp_date_confirm_tv, "method 'onViewClicked'");
    expDateConfirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvv_confirm_tv, "method 'onViewClicked'");
    cvvConfirmTvView = view;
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
    AddBankCardActivity target = this.target;
    // A second unbind finds target already null and throws here instead of reaching the listener
    // fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_type_iv = null;
    target.card_number_et = null;
    target.exp_date_et = null;
    target.cvv_et = null;
    target.countrie_ll = null;
    target.zip_code_et = null;
    target.add_bank_card = null;
    target.country_emoji = null;
    target.country_name = null;
    target.exp_date_description = null;
    target.cvv_description = null;
    target.exp_date_description_rl = null;
    target.cvv_description_rl = null;
    target.card_number_error = null;
    target.card_number_ll = null;
    target.zip_code_tv = null;

    countrieLlView.setOnClickListener(null);
    countrieLlView = null;
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
    expDateDescriptionView.setOnClickListener(null);
    expDateDescriptionView = null;
    cvvDescriptionView.setOnClickListener(null);
    cvvDescriptionView = null;
    expDateDescriptionRlView.setOnClickListener(null);
    expDateDescriptionRlView = null;
    cvvDescriptionRlView.setOnClickListener(null);
    cvvDescriptionRlView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    expDateConfirmTvView.setOnClickListener(null);
    expDateConfirmTvView = null;
    cvvConfirmTvView.setOnClickListener(null);
    cvvConfirmTvView = null;
  }
}
