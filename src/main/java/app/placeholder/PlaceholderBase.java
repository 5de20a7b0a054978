package app.placeholder;

/**
 * Marker type; it declares no members.
 */
public interface PlaceholderBase {
}
