/*
 * Assigns the given Model to LoginActivity's loginPrefs field without any check.
 */
package com.elsaza.charging.mvp.ui.activity;

import model.Model;

public final class LoginInjector {
  public static void injectLoginPrefs(LoginActivity instance, Model loginPrefs) {
    instance.loginPrefs = loginPrefs;
  }
}
