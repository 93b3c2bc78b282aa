/*
 * Collects the views a result screen reads or updates into public final fields, filled once by the
 * constructor. The constructor takes 26 view arguments in layout order and keeps 17 of them. It
 * does not store the card, the five ConstraintLayout containers other than root, the AppBarLayout,
 * or the TextViews deleteButton and button1. Its parameter types run in the same order as those of
 * PhotoResultBinding and PhotoEditBinding.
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

/**
 * Typed view references for the compress result screen.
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
    /**
     * Comes from the fifth argument, the TextView placed between badge and the first container.
     */
    public final TextView textView1;
    /**
     * PhotoInfoLabel, photoSizeLabel and originalSizeLabel take the three MaterialTextView
     * arguments in that order. All three share one type, so their order is kept only by position.
     */
    public final MaterialTextView photoInfoLabel;
    public final MaterialTextView photoSizeLabel;
    public final MaterialTextView originalSizeLabel;
    public final View divider2;
    /**
     * Set from the first argument. The eleventh argument, rootLayout, is a separate
     * ConstraintLayout and is not kept.
     */
    public final ConstraintLayout root;

    /**
     * Six TextView arguments run in a row from deleteButton to qualityLabel, and only title,
     * statusLabel, sizeLabel and qualityLabel are kept. The compiler cannot tell these apart, so a
     * caller must pass them in exactly this order or the labels end up bound to the wrong views.
     */
    public CompressResultBinding(ConstraintLayout root,
                              ImageView thumbnail,
                              MaterialCardView originalPhotoCard,
                              ImageView badge,
                              TextView textView1,
                              ConstraintLayout container,
                              ConstraintLayout actionLayout,
                              ConstraintLayout footerTextLayout,
                              ConstraintLayout footerButtonLayout,
                              LinearLayout adLayout,
                              ConstraintLayout rootLayout,
                              AppBarLayout appBarLayout,
                              TextView description,
                              AdMobViewBanner nativeAdView,
                              TextView callToAction,
                              MaterialToolbar toolbar,
                              TextView deleteButton,
                              TextView title,
                              TextView statusLabel,
                              TextView button1,
                              TextView sizeLabel,
                              TextView qualityLabel,
                              MaterialTextView photoInfoLabel,
                              MaterialTextView photoSizeLabel,
                              MaterialTextView originalSizeLabel,
                              View divider2) {

        this.root = root;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.textView1 = textView1;
        this.adLayout = adLayout;
        this.description = description;
        this.nativeAdView = nativeAdView;
        this.callToAction = callToAction;
        this.toolbar = toolbar;
        this.title = title;
        this.statusLabel = statusLabel;
        this.sizeLabel = sizeLabel;
        this.qualityLabel = qualityLabel;
        this.photoInfoLabel = photoInfoLabel;
        this.photoSizeLabel = photoSizeLabel;
        this.originalSizeLabel = originalSizeLabel;
        this.divider2 = divider2;
    }
}
