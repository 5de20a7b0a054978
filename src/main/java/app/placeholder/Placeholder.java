/*
 * Declares an empty class that implements PlaceholderBase and adds no members.
 */
package app.placeholder;

public class Placeholder implements PlaceholderBase {
}
