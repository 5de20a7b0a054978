/*
 * Holds integer identifiers of layout resources as compile-time constants.
 */
package app.resources;

public final class LayoutResIds {
  public static final int layoutFirst = 2131427382;

  public static final int layoutSecond = 2131427383;
}
