package com.elsaza.charging.mvp.ui.activity;

import helper.ActivityPresenter;

/**
 * Writes the field directly, so the field must stay non-private in this package.
 */
public final class SendPhoneCodeInjector {
  public static void injectPresenter(SendPhoneCodeActivity instance, ActivityPresenter loginHelper) {
    instance.loginHelper = loginHelper;
  }
}
