/*
 * Lets hash maps find handlers by tag and class together, with equals and hashCode kept
 * consistent.
 */
package event;

/**
 * The bus's routing key: a tag and an event class, compared by value.
 */
public final class EventKey {
    private final String tag;
    private final Class<?> type;

    public EventKey(String tag, Class<?> type) {
        this.tag = tag;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventKey)) {
            return false;
        }
        EventKey other = (EventKey) obj;
        // Classes compare by identity, so a handler for a superclass, an interface or a primitive
        // does not match another class. Neither part may be null, because equals and hashCode both
        // dereference them.
        return tag.equals(other.tag) && type == other.type;
    }

    @Override
    public int hashCode() {
        // Combines both parts so that equal keys hash alike, as HashMap requires.
        return 31 * tag.hashCode() + type.hashCode();
    }

    @Override
    public String toString() {
        return "[EventKey tag \"" + tag + "\", type " + type.getName() + "]";
    }
}
