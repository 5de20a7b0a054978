/*
 * Static setters that write an image loader and an RxPermissions instance into
 * BusinessDetailActivity fields. The permissions value goes into the field named permissions, and
 * neither value is checked for null.
 */
package com.elsaza.charging.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import imageloader.ImageLoader;

public final class BusinessDetailInjector {
  public static void injectImageLoader(BusinessDetailActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRxPermissions(BusinessDetailActivity instance,
      RxPermissions rxPermissions) {
    instance.permissions = rxPermissions;
  }
}
