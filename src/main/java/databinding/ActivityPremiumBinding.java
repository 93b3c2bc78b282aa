/*
 * Plain holder of the premium layout's views, filled once through its constructor. Nothing here
 * inflates a layout or looks up a view. The caller must pass each view from activity_premium in
 * constructor order, with the root as the layout's top ConstraintLayout. All fields are final, so
 * a rebuilt layout needs a new binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_premium that the premium screen keeps.
 */
public final class ActivityPremiumBinding {
    public final ConstraintLayout root;
    public final ImageView crossImage;
    public final View gapCompress;
    public final View gapCrop;
    public final View gapLiner;
    public final View gapNoAds;
    public final View gapResize;
    public final RecyclerView productsList;
    public final ProgressBar progressBar;

    public ActivityPremiumBinding(ConstraintLayout root, ImageView crossImage, View gapCompress, View gapCrop, View gapLiner,
            View gapNoAds, View gapResize, RecyclerView productsList, ProgressBar progressBar) {
        this.root = root;
        this.crossImage = crossImage;
        this.gapCompress = gapCompress;
        this.gapCrop = gapCrop;
        this.gapLiner = gapLiner;
        this.gapNoAds = gapNoAds;
        this.gapResize = gapResize;
        this.productsList = productsList;
        this.progressBar = progressBar;
    }
}
