/*
 * Holds integer identifiers of string resources as compile-time constants.
 */
package app.resources;

public final class StringResIds {
  public static final int stringFirst = 2131821341;

  public static final int stringSecond = 2131821342;

  public static final int stringThird = 2131821343;
}
