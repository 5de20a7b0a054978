package com.elsaza.charging.mvp.ui.activity;

import helper.ActivityPresenter;

/**
 * Writes the field directly, so the field must stay non-private in this package.
 */
public final class AddBankCardInjector {
  public static void injectPresenter(AddBankCardActivity instance, ActivityPresenter walletNotifier) {
    instance.walletNotifier = walletNotifier;
  }
}
