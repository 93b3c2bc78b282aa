/*
 * Gives callers one typed, final reference per view of a layout, so they can skip repeated
 * lookups. The constructor keeps seven of its nine arguments. The appBarLayout and adContainer
 * arguments are accepted and discarded, so nothing reachable through this object points at them.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.admob_view.AdMobViewBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AdDetailBinding {
    public final ConstraintLayout root;

    public final ImageView image;
    public final TextView title;
    public final AdMobViewBanner nativeAdView;
    public final TextView description;
    public final TextView callToAction;
    public final MaterialToolbar toolbar;

    /**
     * Arguments bind by position. Title, description and callToAction are all TextViews, so
     * swapping any two of them still compiles but wires the wrong view to each field.
     */
    public AdDetailBinding(ConstraintLayout root,
                           AppBarLayout appBarLayout,
                           ImageView image,
                           TextView title,
                           AdMobViewBanner nativeAdView,
                           TextView description,
                           RelativeLayout adContainer,
                           TextView callToAction,
                           MaterialToolbar toolbar) {

        this.root = root;
        this.image = image;
        this.title = title;
        this.nativeAdView = nativeAdView;
        this.description = description;
        this.callToAction = callToAction;
        this.toolbar = toolbar;
    }
}
