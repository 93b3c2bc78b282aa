package app.common.resource;

import e.r.x;

import h.h_2;
import h.l.a.l;
import h.l.b.j_2;

/**
 * Observer of event.
 */
public final class EventObserver<T> implements x {
    public final l<T, h_2> onEventUnhandledContent;

    @Override
    public void a(Object value) {
        Event event = (Event) value;
        // A null event is ignored.
        if (event != null) {
            Object content = null;
            // Marked handled before the callback runs, so a throwing callback never causes
            // redelivery; null content is marked handled but never delivered.
            if (!event.hasBeenHandled) {
                event.hasBeenHandled = true;
                content = event.content;
            }

            if (content != null) {
                this.onEventUnhandledContent.l((T) content);
            }
        }

    }

    /**
     * @param onEventUnhandledContent called with content that has not been handled yet
     */
    public EventObserver(l<? super T, h_2> onEventUnhandledContent) {
        j_2.e(onEventUnhandledContent, "onEventUnhandledContent");
        this.onEventUnhandledContent = (l<T, h_2>) onEventUnhandledContent;
    }
}
