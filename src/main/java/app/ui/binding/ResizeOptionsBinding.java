/*
 * Holds twenty-five views of an options screen as public final fields, set once from thirty-two
 * positional constructor arguments. Seven arguments are accepted and dropped: appBarLayout,
 * materialButton2, the cards sampleSizeCard and formatCard, the LinearLayouts visibilitySize and
 * visibilityformat, and constraintLayout. The kept views are the root, a button, three
 * RadioGroups, an ImageView, twelve AppCompatRadioButtons, two EditTexts, a ScrollView, a
 * MaterialToolbar and three MaterialTextViews.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ResizeOptionsBinding {

    /**
     * Set from rootLayout. The other ConstraintLayout argument, constraintLayout, is not kept.
     */
    public final ConstraintLayout root;
    /**
     * Only the first of the two MaterialButton arguments is stored. MaterialButton2 is passed
     * right after it and discarded, so swapping them silently keeps the wrong button.
     */
    public final MaterialButton materialButton;
    public final RadioGroup radioGroup;
    /**
     * EditText2 is the eighth argument, passed long before editText, which comes last. Both are
     * EditTexts, so the compiler cannot catch them being swapped.
     */
    public final EditText editText2;
    public final RadioGroup radioGroup2;
    public final ImageView previewImageView;
    /**
     * MaterialRadioButton is passed before radioGroup3. MaterialRadioButton2 to
     * materialRadioButton12 follow radioGroup3 as one run of eleven same-typed arguments that bind
     * by position alone.
     */
    public final AppCompatRadioButton materialRadioButton;
    public final RadioGroup radioGroup3;
    public final AppCompatRadioButton materialRadioButton2;
    public final AppCompatRadioButton materialRadioButton3;
    public final AppCompatRadioButton materialRadioButton4;
    public final AppCompatRadioButton materialRadioButton5;
    public final AppCompatRadioButton materialRadioButton6;
    public final AppCompatRadioButton materialRadioButton7;
    public final AppCompatRadioButton materialRadioButton8;
    public final AppCompatRadioButton materialRadioButton9;
    public final AppCompatRadioButton materialRadioButton10;
    public final AppCompatRadioButton materialRadioButton11;
    public final AppCompatRadioButton materialRadioButton12;
    public final ScrollView scrollView;
    /**
     * PageName is the MaterialToolbar argument, stored under that name.
     */
    public final MaterialToolbar pageName;
    /**
     * TextView to textView3 take the three MaterialTextView arguments in order.
     */
    public final MaterialTextView textView;
    public final MaterialTextView textView2;
    public final MaterialTextView textView3;
    public final EditText editText;

    /**
     * The three RadioGroup arguments are spread out: radioGroup comes after the cards, radioGroup2
     * after visibilityformat, and radioGroup3 after materialRadioButton. Because many arguments
     * share a type, the constructor relies entirely on callers passing views in this exact order.
     */
    public ResizeOptionsBinding(ConstraintLayout rootLayout,
                              AppBarLayout appBarLayout,
                              MaterialButton materialButton,
                              MaterialButton materialButton2,
                              MaterialCardView sampleSizeCard,
                              MaterialCardView formatCard,
                              RadioGroup radioGroup,
                              EditText editText2,
                              LinearLayout visibilitySize,
                              ConstraintLayout constraintLayout,
                              LinearLayout visibilityformat,
                              RadioGroup radioGroup2,
                              ImageView previewImageView,
                              AppCompatRadioButton materialRadioButton,
                              RadioGroup radioGroup3,
                              AppCompatRadioButton materialRadioButton2,
                              AppCompatRadioButton materialRadioButton3,
                              AppCompatRadioButton materialRadioButton4,
                              AppCompatRadioButton materialRadioButton5,
                              AppCompatRadioButton materialRadioButton6,
                              AppCompatRadioButton materialRadioButton7,
                              AppCompatRadioButton materialRadioButton8,
                              AppCompatRadioButton materialRadioButton9,
                              AppCompatRadioButton materialRadioButton10,
                              AppCompatRadioButton materialRadioButton11,
                              AppCompatRadioButton materialRadioButton12,
                              ScrollView scrollView,
                              MaterialToolbar pageName,
                              MaterialTextView textView,
                              MaterialTextView textView2,
                              MaterialTextView textView3,
                              EditText editText) {
        // Each assignment copies one argument unchanged; nothing is looked up, checked for null or
        // configured here.
        this.root = rootLayout;
        this.materialButton = materialButton;
        this.radioGroup = radioGroup;
        this.editText2 = editText2;
        this.radioGroup2 = radioGroup2;
        this.previewImageView = previewImageView;
        this.materialRadioButton = materialRadioButton;
        this.radioGroup3 = radioGroup3;
        this.materialRadioButton2 = materialRadioButton2;
        this.materialRadioButton3 = materialRadioButton3;
        this.materialRadioButton4 = materialRadioButton4;
        this.materialRadioButton5 = materialRadioButton5;
        this.materialRadioButton6 = materialRadioButton6;
        this.materialRadioButton7 = materialRadioButton7;
        this.materialRadioButton8 = materialRadioButton8;
        this.materialRadioButton9 = materialRadioButton9;
        this.materialRadioButton10 = materialRadioButton10;
        this.materialRadioButton11 = materialRadioButton11;
        this.materialRadioButton12 = materialRadioButton12;
        this.scrollView = scrollView;
        this.pageName = pageName;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.editText = editText;
    }

}
