/*
 * Sets the activity's walletNotifier field by direct assignment, so that field must stay visible
 * within this package.
 */
package com.elsaza.charging.mvp.ui.activity;

import model.Model;

public final class AddBankCardInjector {
  public static void injectWalletNotifier(AddBankCardActivity instance, Model walletNotifier) {
    instance.walletNotifier = walletNotifier;
  }
}
