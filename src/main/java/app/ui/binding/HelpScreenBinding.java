/*
 * Keeps seven views of a screen as public final fields for direct access. Field names do not
 * follow argument names here, so the assignments, not matching names, set each field's source.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.admob_view.AdMobViewBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class HelpScreenBinding {

    public final ImageView imageView;
    public final TextView textView2;
    public final AdMobViewBanner nativeAdView;
    public final TextView section;
    public final TextView textView3;
    public final MaterialToolbar materialToolbar;
    public final ConstraintLayout root;

    /**
     * The AppBarLayout argument named appBarLayout is dropped, as is relativeLayout.
     */
    public HelpScreenBinding(ConstraintLayout constraintLayout,
                               AppBarLayout appBarLayout,
                               ImageView imageView,
                               TextView textView,
                               AdMobViewBanner nativeAdView,
                               TextView section,
                               RelativeLayout relativeLayout,
                               TextView textView2,
                               MaterialToolbar toolbar) {

        // Root comes from the first argument, named constraintLayout.
        this.root = constraintLayout;
        // textView3 holds the fourth argument, textView.
        this.imageView = imageView;
        this.textView3 = textView;
        this.nativeAdView = nativeAdView;
        // Section is the sixth argument, the TextView between nativeAdView and relativeLayout.
        this.section = section;
        // TextView2 takes the eighth argument, the TextView after relativeLayout. Swapping it with
        // textView or section still compiles.
        this.textView2 = textView2;
        // The MaterialToolbar arrives under the name toolbar.
        this.materialToolbar = toolbar;
    }
}
