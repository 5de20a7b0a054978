/*
 * Static setters that assign a RecyclerView layout manager, an adapter and an RxPermissions
 * instance to OrderHistoryActivity's package-visible fields. Each is a plain write with no null
 * check, and a second call overwrites the first.
 */
package com.elsaza.charging.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class OrderHistoryInjector {
  public static void injectLayoutManager(OrderHistoryActivity instance,
      RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectAdapter(OrderHistoryActivity instance, RecyclerView.Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectRxPermissions(OrderHistoryActivity instance,
      RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
