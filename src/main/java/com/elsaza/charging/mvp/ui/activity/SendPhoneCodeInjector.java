/*
 * Puts the given Model into SendPhoneCodeActivity's loginHelper field by direct assignment.
 */
package com.elsaza.charging.mvp.ui.activity;

import model.Model;

public final class SendPhoneCodeInjector {
  public static void injectLoginHelper(SendPhoneCodeActivity instance, Model loginHelper) {
    instance.loginHelper = loginHelper;
  }
}
