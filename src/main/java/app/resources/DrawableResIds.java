/*
 * Holds integer identifiers of drawable resources as compile-time constants.
 */
package app.resources;

public final class DrawableResIds {
  public static final int drawableFirst = 2131230814;

  public static final int drawableSecond = 2131231695;
}
