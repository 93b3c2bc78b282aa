/*
 * A deferred scroll action that ResolutionRadioListener posts to the settings scroll view, moving
 * it vertically to one target view.
 */
package app.core.resize;

import android.widget.RadioButton;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls the settings screen to a section: 0 popular resolutions, 1 custom size inputs,
 * 2 custom resolution option.
 */
public final class ScrollRunnable implements Runnable {

    /**
     * Must be a ResolutionRadioListener; run casts it and throws ClassCastException otherwise.
     */
    public final Object owner;
    public final int position;

    public ScrollRunnable(int position, Object owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (position){
            // getY is the view's top relative to its parent, and it is used directly as the scroll
            // offset.
            case 0 -> ((ResolutionRadioListener) owner).activity.scrollView.scrollTo(0, (int) ((ResolutionRadioListener) owner).activity.popularRadio.getY());
            case 1 -> ((ResolutionRadioListener) owner).activity.scrollView.scrollTo(0, (int) ((ResolutionRadioListener) owner).activity.editRadioGroup.getY());
            case 2 -> {
                ScrollView scrollView = ((ResolutionRadioListener) owner).activity.scrollView;
                RadioButton radioButton = ((ResolutionRadioListener) owner).activity.customRadio;
                Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radioCustomResolution");
                scrollView.scrollTo(0, (int) radioButton.getY());
            }
            // A position outside 0 to 2 throws NullPointerException via throw null.
            default -> throw null;
        }
    }
}
