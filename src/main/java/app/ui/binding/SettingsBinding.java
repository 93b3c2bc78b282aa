/*
 * Holds twelve views of a screen as public final fields: the root, two buttons, a preview
 * ImageView, a Slider, an AppCompatSpinner, a toolbar and five text views. The constructor takes
 * twenty arguments by position and drops eight of them: appBarLayout, the two cards, the three
 * LinearLayouts, and the text views named textView and textView1.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding {
    public final ConstraintLayout root;

    /**
     * CancelButton comes before saveButton in the argument list. Both are MaterialButtons, so
     * swapping them compiles and reverses the two buttons.
     */
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final ImageView preview;
    public final Slider qualitySlider;
    public final TextView sizeLabel;
    /**
     * HintText is the fourth and last MaterialTextView argument. The first, textView, is dropped,
     * and titleText and subtitleText sit between them.
     */
    public final MaterialTextView hintText;
    public final MaterialToolbar toolbar;
    /**
     * StatusLabel is the final argument, and sizeLabel is the TextView passed after formatSpinner.
     * TextView1, passed between them, is dropped.
     */
    public final TextView statusLabel;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final AppCompatSpinner formatSpinner;

    public SettingsBinding(ConstraintLayout root,
                           AppBarLayout appBarLayout,
                           MaterialButton cancelButton,
                           MaterialButton saveButton,
                           MaterialCardView previewCard,
                           MaterialCardView optionsCard,
                           LinearLayout cardLayout,
                           LinearLayout previewLayout,
                           ImageView preview,
                           Slider qualitySlider,
                           LinearLayout formatLayout,
                           AppCompatSpinner formatSpinner,
                           TextView sizeLabel,
                           MaterialToolbar toolbar,
                           MaterialTextView textView,
                           TextView textView1,
                           MaterialTextView titleText,
                           MaterialTextView subtitleText,
                           MaterialTextView hintText,
                           TextView statusLabel) {

        this.root = root;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.preview = preview;
        this.qualitySlider = qualitySlider;
        this.formatSpinner = formatSpinner;
        this.sizeLabel = sizeLabel;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.statusLabel = statusLabel;
    }
}
