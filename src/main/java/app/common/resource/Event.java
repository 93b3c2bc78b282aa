package app.common.resource;

/**
 * Wraps content that should be handled only once.
 */
public class Event<T> {
    public final T content;
    /**
     * Starts false; EventObserver sets it to true on first delivery.
     */
    public boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }
}
