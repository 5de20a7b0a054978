package com.elsaza.charging.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaza.charging.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds HomeMapActivity's views by id and sends clicks on the map controls to onViewClicked and
 * on the drawer's menu rows to onMenuClicked. unbind undoes all of it.
 */
public class HomeMapActivity_ViewBinding implements Unbinder {
  private HomeMapActivity target;

  /**
   * The click targets are kept here so unbind can detach their listeners.
   */
  private View viewBatteryScan;

  private View viewToolbarBack;

  private View viewUserHelp;

  private View viewUserLocation;

  private View viewRequestPermissionBtn;

  private View viewRequestPermissionRejectBtn;

  private View viewUsedUserLocation;

  private View viewUsedUserHelp;

  private View viewBatteryBusinessInfo;

  private View viewBatteryHowToReturn;

  private View viewBatteryOrderState;

  private View viewBatteryLogout;

  private View viewMenuUserWallet;

  private View viewMenuUserOrder;

  private View viewMenuUserHelp;

  private View viewMenuUserCoupon;

  private View viewMenuUserSubscriptions;

  private View viewMenuUserDaypass;

  private View viewMenuUserDiscount;

  @UiThread
  public HomeMapActivity_ViewBinding(final HomeMapActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.battery_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.batteryNavigationView = Utils.findRequiredViewAsType(source, R.id.battery_navigation_view, "field 'batteryNavigationView'", NavigationView.class);
    target.batteryBottomView = Utils.findRequiredViewAsType(source, R.id.battery_bottom_view, "field 'batteryBottomView'", LinearLayout.class);
    target.batteryBottomStepBorrow = Utils.findRequiredViewAsType(source, R.id.battery_bottom_step_borrow, "field 'batteryBottomStepBorrow'", RelativeLayout.class);
    target.batteryPermissionBoard = Utils.findRequiredViewAsType(source, R.id.battery_permission_board, "field 'batteryPermissionBoard'", RelativeLayout.class);
    target.batteryStateBoard = Utils.findRequiredViewAsType(source, R.id.battery_state_board, "field 'batteryStateBoard'", RelativeLayout.class);
    target.usedUserHelpView = Utils.findRequiredViewAsType(source, R.id.used_user_help_view, "field 'usedUserHelpView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.battery_business_info, "field 'batteryBusinessInfo' and method 'onViewClicked'");
    target.batteryBusinessInfo = Utils.castView(view, R.id.battery_business_info, "field 'batteryBusinessInfo'", CardView.class);
    viewBatteryBusinessInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.businessImg = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'businessImg'", ImageView.class);
    target.batteryUsedStateIcon = Utils.findRequiredViewAsType(source, R.id.battery_used_state_icon, "field 'batteryUsedStateIcon'", ImageView.class);
    target.batteryCanUse = Utils.findRequiredViewAsType(source, R.id.battery_used_state, "field 'batteryCanUse'", TextView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.businessHours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'businessHours'", TextView.class);
    target.batteryPriceUnit = Utils.findRequiredViewAsType(source, R.id.battery_price_unit, "field 'batteryPriceUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.battery_scan, "field 'batteryScan' and method 'onViewClicked'");
    target.batteryScan = Utils.castView(view, R.id.battery_scan, "field 'batteryScan'", LinearLayout.class);
    viewBatteryScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_order_state, "field 'batteryOrderState' and method 'onViewClicked'");
    target.batteryOrderState = Utils.castView(view, R.id.battery_order_state, "field 'batteryOrderState'", Button.class);
    viewBatteryOrderState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_location, "field 'userLocation' and method 'onViewClicked'");
    target.userLocation = Utils.castView(view, R.id.user_location, "field 'userLocation'", ImageView.class);
    viewUserLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.requestPermissionIcon = Utils.findRequiredViewAsType(source, R.id.request_permission_icon, "field 'requestPermissionIcon'", ImageView.class);
    target.requestPermissionTips = Utils.findRequiredViewAsType(source, R.id.request_permission_tips, "field 'requestPermissionTips'", LinearLayout.class);
    target.requestPermissionReject = Utils.findRequiredViewAsType(source, R.id.request_permission_reject, "field 'requestPermissionReject'", LinearLayout.class);
    target.requestPermissionRejectTips = Utils.findRequiredViewAsType(source, R.id.request_permission_reject_tips, "field 'requestPermissionRejectTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_help, "field 'userHelp' and method 'onViewClicked'");
    target.userHelp = Utils.castView(view, R.id.user_help, "field 'userHelp'", ImageView.class);
    viewUserHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.batteryStateValue = Utils.findRequiredViewAsType(source, R.id.battery_state_value, "field 'batteryStateValue'", TextView.class);
    target.batteryUsingTimeValue = Utils.findRequiredViewAsType(source, R.id.battery_using_time_value, "field 'batteryUsingTimeValue'", TextView.class);
    target.batteryOrderTimeValue = Utils.findRequiredViewAsType(source, R.id.battery_order_time_value, "field 'batteryOrderTimeValue'", TextView.class);
    target.batteryOrderNoValue = Utils.findRequiredViewAsType(source, R.id.battery_order_no_value, "field 'batteryOrderNoValue'", TextView.class);
    target.batteryUseMoneyValue = Utils.findRequiredViewAsType(source, R.id.battery_use_money_value, "field 'batteryUseMoneyValue'", TextView.class);
    target.batteryChargeStandardValue = Utils.findRequiredViewAsType(source, R.id.battery_charge_standard_value, "field 'batteryChargeStandardValue'", TextView.class);
    target.daypassLayout = Utils.findRequiredViewAsType(source, R.id.daypass_subscription, "field 'daypassLayout'", LinearLayout.class);
    target.daypassTitleTV = Utils.findRequiredViewAsType(source, R.id.daypass_subscription_title, "field 'daypassTitleTV'", TextView.class);
    target.daypassTimeTV = Utils.findRequiredViewAsType(source, R.id.daypass_subscription_time, "field 'daypassTimeTV'", TextView.class);
    // The drawer button and the menu rows have no field; they are only click sources.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_permission_btn, "method 'onViewClicked'");
    viewRequestPermissionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_permission_reject_btn, "method 'onViewClicked'");
    viewRequestPermissionRejectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_user_location, "method 'onViewClicked'");
    viewUsedUserLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_user_help, "method 'onViewClicked'");
    viewUsedUserHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_how_to_return, "method 'onViewClicked'");
    viewBatteryHowToReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_logout, "method 'onViewClicked'");
    viewBatteryLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_wallet, "method 'onMenuClicked'");
    viewMenuUserWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_order, "method 'onMenuClicked'");
    viewMenuUserOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_help, "method 'onMenuClicked'");
    viewMenuUserHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_coupon, "method 'onMenuClicked'");
    viewMenuUserCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_subscriptions, "method 'onMenuClicked'");
    viewMenuUserSubscriptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_daypass, "method 'onMenuClicked'");
    viewMenuUserDaypass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_user_discount, "method 'onMenuClicked'");
    viewMenuUserDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.batteryNavigationView = null;
    target.batteryBottomView = null;
    target.batteryBottomStepBorrow = null;
    target.batteryPermissionBoard = null;
    target.batteryStateBoard = null;
    target.usedUserHelpView = null;
    target.batteryBusinessInfo = null;
    target.businessImg = null;
    target.batteryUsedStateIcon = null;
    target.batteryCanUse = null;
    target.businessName = null;
    target.businessHours = null;
    target.batteryPriceUnit = null;
    target.batteryScan = null;
    target.batteryOrderState = null;
    target.userLocation = null;
    target.requestPermissionIcon = null;
    target.requestPermissionTips = null;
    target.requestPermissionReject = null;
    target.requestPermissionRejectTips = null;
    target.userHelp = null;
    target.batteryStateValue = null;
    target.batteryUsingTimeValue = null;
    target.batteryOrderTimeValue = null;
    target.batteryOrderNoValue = null;
    target.batteryUseMoneyValue = null;
    target.batteryChargeStandardValue = null;
    target.daypassLayout = null;
    target.daypassTitleTV = null;
    target.daypassTimeTV = null;

    viewBatteryScan.setOnClickListener(null);
    viewBatteryScan = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewUserHelp.setOnClickListener(null);
    viewUserHelp = null;
    viewUserLocation.setOnClickListener(null);
    viewUserLocation = null;
    viewRequestPermissionBtn.setOnClickListener(null);
    viewRequestPermissionBtn = null;
    viewRequestPermissionRejectBtn.setOnClickListener(null);
    viewRequestPermissionRejectBtn = null;
    viewUsedUserLocation.setOnClickListener(null);
    viewUsedUserLocation = null;
    viewUsedUserHelp.setOnClickListener(null);
    viewUsedUserHelp = null;
    viewBatteryBusinessInfo.setOnClickListener(null);
    viewBatteryBusinessInfo = null;
    viewBatteryHowToReturn.setOnClickListener(null);
    viewBatteryHowToReturn = null;
    viewBatteryOrderState.setOnClickListener(null);
    viewBatteryOrderState = null;
    viewBatteryLogout.setOnClickListener(null);
    viewBatteryLogout = null;
    viewMenuUserWallet.setOnClickListener(null);
    viewMenuUserWallet = null;
    viewMenuUserOrder.setOnClickListener(null);
    viewMenuUserOrder = null;
    viewMenuUserHelp.setOnClickListener(null);
    viewMenuUserHelp = null;
    viewMenuUserCoupon.setOnClickListener(null);
    viewMenuUserCoupon = null;
    viewMenuUserSubscriptions.setOnClickListener(null);
    viewMenuUserSubscriptions = null;
    viewMenuUserDaypass.setOnClickListener(null);
    viewMenuUserDaypass = null;
    viewMenuUserDiscount.setOnClickListener(null);
    viewMenuUserDiscount = null;
  }
}
