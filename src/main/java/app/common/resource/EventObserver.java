/*
 * Hands each Event's content to a callback at most once, by marking the event handled the first
 * time onChanged sees it. The handled flag lives on the shared Event object, so every observer of
 * the same event shares it.
 */
package app.common.resource;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer of event.
 */
public final class EventObserver<T> implements Observer {
    public final Function1<T, Unit> onEventUnhandledContent;

    @Override
    public void onChanged(Object value) {
        Event event = (Event) value;
        if (event != null) {
            Object content = null;
            // The flag is set before the callback runs, so a redelivery of the same Event, or a
            // second observer of it, gets no content.
            if (!event.hasBeenHandled) {
                event.hasBeenHandled = true;
                content = event.content;
            }

            // Content stays null both for an already handled event and for an event that wraps
            // null, so the callback never receives null.
            if (content != null) {
                this.onEventUnhandledContent.invoke((T) content);
            }
        }

    }

    /**
     * @param onEventUnhandledContent called with content that has not been handled yet
     */
    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }
}
