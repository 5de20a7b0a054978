/*
 * Writes the given Model into GuideActivity's userCache field, with no null check.
 */
package com.elsaza.charging.mvp.ui.activity;

import model.Model;

public final class GuideInjector {
  public static void injectUserCache(GuideActivity instance, Model userCache) {
    instance.userCache = userCache;
  }
}
