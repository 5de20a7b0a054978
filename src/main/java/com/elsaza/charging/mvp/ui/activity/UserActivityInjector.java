package com.elsaza.charging.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Supplies the adapter and layout manager that UserActivity.initData attaches, plus its permissions. None
 * of them is checked for null.
 */
public final class UserActivityInjector {
  public static void injectAdapter(UserActivity instance, RecyclerView.Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectLayoutManager(UserActivity instance,
      RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectRxPermissions(UserActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
