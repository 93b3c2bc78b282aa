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

/**
 * Typed view references for the compress result screen. Fields are named for their role here, not
 * for the argument they come from.
 */
public final class CompressResultBinding {

    public final LinearLayout adLayout;
    public final TextView description;
    public final TextView title;
    public final AdMobViewBanner nativeAdView;
    public final TextView callToAction;
    public final MaterialToolbar toolbar;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final TextView sizeLabel;
    public final TextView qualityLabel;
    public final TextView statusLabel;
    public final TextView textView1;
    public final MaterialTextView photoInfoLabel;
    public final MaterialTextView photoSizeLabel;
    public final MaterialTextView originalSizeLabel;
    public final View divider2;
    public final ConstraintLayout root;

    /**
     * Same argument type order as PhotoResultBinding, with the same positions kept. Dropped:
     * originalPhotoCard, the five inner ConstraintLayouts, appBarLayout, deleteButton and button1.
     */
    public CompressResultBinding(ConstraintLayout root,
                              ImageView thumbnailImageView,
                              MaterialCardView originalPhotoCard,
                              ImageView badgeView,
                              TextView infoButton,
                              ConstraintLayout container,
                              ConstraintLayout actionLayout,
                              ConstraintLayout footerTextLayout,
                              ConstraintLayout footerButtonLayout,
                              LinearLayout adLayout,
                              ConstraintLayout rootLayout,
                              AppBarLayout appBarLayout,
                              TextView helpButton,
                              AdMobViewBanner nativeAdView,
                              TextView adView,
                              MaterialToolbar shareButton,
                              TextView deleteButton,
                              TextView editButton,
                              TextView repeatButton,
                              TextView button1,
                              TextView buttonLayout,
                              TextView exifButton,
                              MaterialTextView titleTextView,
                              MaterialTextView photoNameTextView,
                              MaterialTextView sizeTextView,
                              View button) {

        this.root = root;
        this.thumbnail = thumbnailImageView;
        this.badge = badgeView;
        // textView1 holds the infoButton argument, description holds helpButton, and callToAction
        // holds adView.
        this.textView1 = infoButton;
        this.adLayout = adLayout;
        this.description = helpButton;
        this.nativeAdView = nativeAdView;
        this.callToAction = adView;
        // The MaterialToolbar arrives as shareButton.
        this.toolbar = shareButton;
        // title, statusLabel, sizeLabel and qualityLabel come from editButton, repeatButton,
        // buttonLayout and exifButton.
        this.title = editButton;
        this.statusLabel = repeatButton;
        this.sizeLabel = buttonLayout;
        this.qualityLabel = exifButton;
        this.photoInfoLabel = titleTextView;
        // photoSizeLabel takes photoNameTextView, and the View argument named button becomes
        // divider2.
        this.photoSizeLabel = photoNameTextView;
        this.originalSizeLabel = sizeTextView;
        this.divider2 = button;
    }
}
