/*
 * Three static setters store an image loader, a Model as userPrefs and an RxPermissions instance
 * in HomeMapActivity's package-visible fields. Each only assigns, so a second call replaces the
 * earlier value.
 */
package com.elsaza.charging.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import model.Model;
import imageloader.ImageLoader;

public final class HomeMapInjector {
  public static void injectImageLoader(HomeMapActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectUserPrefs(HomeMapActivity instance, Model userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectRxPermissions(HomeMapActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
