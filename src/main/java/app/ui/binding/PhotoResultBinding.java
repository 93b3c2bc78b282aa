/*
 * Keeps seventeen views of a result screen as public final fields, assigned once in the
 * constructor from twenty-six positional arguments. The parameter types run in the same order as
 * CompressResultBinding's, and both classes keep the views at the same positions. The card, the
 * five ConstraintLayout containers other than root, and appBarLayout are accepted and dropped.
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

public final class PhotoResultBinding {

    public final LinearLayout bottomLayout;
    public final TextView description;
    public final TextView title;
    public final AdMobViewBanner nativeAd;
    public final TextView callToAction;
    public final MaterialToolbar toolbar;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final TextView sizeLabel;
    public final TextView qualityLabel;
    public final TextView statusLabel;
    /**
     * CountLabel is the fifth argument, the TextView between badge and sideLayout.
     */
    public final TextView countLabel;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    /**
     * Typed MaterialTextView, so it can take textView2 directly. The footerText argument is a
     * plain TextView and could not be assigned here without a cast.
     */
    public final MaterialTextView footerText;
    public final View divider;
    public final ConstraintLayout root;

    /**
     * FooterText, title, statusLabel, topRightText1, sizeLabel and qualityLabel are six TextViews
     * in a row. The compiler cannot tell them apart, so a caller must keep this order or title and
     * the labels bind to the wrong views.
     */
    public PhotoResultBinding(ConstraintLayout root,
                              ImageView thumbnail,
                              MaterialCardView photoThumbnailCard,
                              ImageView badge,
                              TextView countLabel,
                              ConstraintLayout sideLayout,
                              ConstraintLayout thumbnailLayout,
                              ConstraintLayout topLayout,
                              ConstraintLayout container,
                              LinearLayout bottomLayout,
                              ConstraintLayout rootLayout,
                              AppBarLayout appBarLayout,
                              TextView description,
                              AdMobViewBanner nativeAd,
                              TextView callToAction,
                              MaterialToolbar toolbar,
                              TextView footerText,
                              TextView title,
                              TextView statusLabel,
                              TextView topRightText1,
                              TextView sizeLabel,
                              TextView qualityLabel,
                              MaterialTextView primaryText,
                              MaterialTextView secondaryText,
                              MaterialTextView textView2,
                              View divider) {

        // Root is the first argument. RootLayout, the eleventh, is a different ConstraintLayout
        // and is not stored.
        this.root = root;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.countLabel = countLabel;
        this.bottomLayout = bottomLayout;
        // The footerText field takes textView2, while the footerText argument is dropped, as is
        // topRightText1.
        this.description = description;
        this.nativeAd = nativeAd;
        this.callToAction = callToAction;
        this.toolbar = toolbar;
        this.title = title;
        this.statusLabel = statusLabel;
        this.sizeLabel = sizeLabel;
        this.qualityLabel = qualityLabel;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footerText = textView2;
        this.divider = divider;
    }
}
