/*
 * Exposes seventeen views of a screen as public final fields, set once by a constructor that takes
 * twenty-six positional arguments. Its parameter types run in the same order as those of
 * CompressResultBinding and PhotoResultBinding. Here, however, the fields are named generically
 * and often carry a different number than their argument, so the assignments are the only map from
 * argument to field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.admob_view.AdMobViewBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PhotoEditBinding {

    public final LinearLayout linearLayout;
    public final TextView description;
    public final TextView title;
    public final AdMobViewBanner nativeAdView;
    /**
     * TextView2 takes textView8, the TextView between imageView1 and the first container.
     */
    public final TextView textView2;
    public final MaterialToolbar materialToolbar;
    public final ImageView imageView;
    /**
     * ImageView2 is the second ImageView argument, named imageView1.
     */
    public final ImageView imageView2;
    public final TextView textView;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final MaterialTextView materialTextView;
    public final MaterialTextView textView3;
    public final MaterialTextView textView7;
    public final View view2;
    public final ConstraintLayout root;

    /**
     * The dropped arguments are the card, the five numbered constraintLayout containers,
     * appBarLayout, textView22 and textView25. The six TextViews textView22 to textView27 arrive
     * in a row and share one type, so their order is kept only by position.
     */
    public PhotoEditBinding(ConstraintLayout constraintLayout,
                            ImageView imageView,
                            MaterialCardView materialCardView,
                            ImageView imageView1,
                            TextView textView8,
                            ConstraintLayout constraintLayout1,
                            ConstraintLayout constraintLayout2,
                            ConstraintLayout constraintLayout3,
                            ConstraintLayout constraintLayout4,
                            LinearLayout linearLayout,
                            ConstraintLayout constraintLayout5,
                            AppBarLayout appBarLayout,
                            TextView textView9,
                            AdMobViewBanner nativeAdView,
                            TextView textView10,
                            MaterialToolbar materialToolbar,
                            TextView textView22,
                            TextView textView23,
                            TextView textView24,
                            TextView textView25,
                            TextView textView26,
                            TextView textView27,
                            MaterialTextView materialTextView,
                            MaterialTextView textView28,
                            MaterialTextView textView29,
                            View view) {

        this.root = constraintLayout;
        this.imageView = imageView;
        this.imageView2 = imageView1;
        this.textView2 = textView8;
        this.linearLayout = linearLayout;
        this.description = textView9;
        this.nativeAdView = nativeAdView;
        this.title = textView10;
        this.materialToolbar = materialToolbar;
        this.textView = textView23;
        this.textView4 = textView24;
        // TextView6 takes textView26 and textView5 takes textView27, so the field numbers do not
        // follow the argument order here.
        this.textView6 = textView26;
        this.textView5 = textView27;
        this.materialTextView = materialTextView;
        // TextView3 and textView7 take the second and third MaterialTextView arguments; the first
        // goes to materialTextView.
        this.textView3 = textView28;
        this.textView7 = textView29;
        this.view2 = view;
    }
}
