/*
 * One class carries the values of both flows. A null message means no error; a non-null one makes
 * the state collector show its fixed billing toast.
 */
package states;

import java.util.List;

/**
 * What the premium screen shows: a list (the products as state, the confirmed purchases as an
 * event) and a message for the user. A null list means not known yet.
 */
public final class PremiumState {
    public final List<?> items;
    public final String message;

    public PremiumState(List<?> items, String message) {
        this.items = items;
        this.message = message;
    }
}
