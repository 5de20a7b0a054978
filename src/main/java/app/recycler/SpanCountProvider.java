/*
 * Lets a grid report its column count so the footer code can query it.
 */
package app.recycler;

/**
 * Tells the footer's span lookup how many columns a row has.
 */
public interface SpanCountProvider {
    int getSpanCount();
}
