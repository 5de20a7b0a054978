/*
 * Holds integer identifiers of dimension resources as compile-time constants.
 */
package app.resources;

public final class DimenResIds {
  public static final int dimenFirst = 2131165270;

  public static final int dimenSecond = 2131165271;
}
