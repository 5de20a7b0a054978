/*
 * Puts the given Model into TutorialActivity's sessionStore field by direct assignment.
 */
package com.elsaza.charging.mvp.ui.activity;

import model.Model;

public final class TutorialInjector {
  public static void injectSessionStore(TutorialActivity instance, Model sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
