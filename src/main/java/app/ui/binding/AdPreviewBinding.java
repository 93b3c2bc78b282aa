/*
 * Bundles the views of a layout as public final fields, set once by the constructor, so callers
 * reach each view by name. Seven of the nine arguments are stored. The AppBarLayout and the
 * RelativeLayout adContainer are taken in but not kept.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.admob_view.AdMobViewBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AdPreviewBinding {
    public final ConstraintLayout root;

    public final ImageView image;
    public final TextView title;
    public final AdMobViewBanner nativeAdView;
    public final TextView description;
    public final TextView callToAction;
    public final MaterialToolbar toolbar;

    /**
     * Binding is purely positional. Title, description and callToAction share the TextView type,
     * so passing two of them in swapped order compiles and silently misassigns the fields.
     */
    public AdPreviewBinding(ConstraintLayout root,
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
