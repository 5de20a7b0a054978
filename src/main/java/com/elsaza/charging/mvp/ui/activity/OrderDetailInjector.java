/*
 * Stores the given RxPermissions in OrderDetailActivity's rxPermissions field, replacing any
 * earlier value.
 */
package com.elsaza.charging.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class OrderDetailInjector {
  public static void injectRxPermissions(OrderDetailActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
