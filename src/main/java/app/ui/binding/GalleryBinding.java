/*
 * Keeps a handful of views from a large layout as public final fields and lets the rest go once
 * construction ends. The constructor receives the view tree by position, mostly ConstraintLayout,
 * LinearLayout and MaterialTextView containers. It stores fourteen references: the root, one
 * ImageView, four plain Views, three cards and five MaterialTextViews. Most field names differ
 * from the argument each comes from, so the assignments, not the names, show which view each field
 * holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class GalleryBinding {

    /**
     * Set from the argument imageView, the only ImageView passed.
     */
    public final ImageView image;
    /**
     * View to view4 are the four View arguments in order. View and view2 arrive together, while
     * view3 and view4 come after linearLayout12.
     */
    public final View view;
    public final View view2;
    public final View view3;
    public final View view4;
    /**
     * LifetimePack, monthlyPack and yearlyPack come from materialCardView, materialCardView2 and
     * materialCardView3. The other MaterialCardView arguments, photosCard, cardView and cardView2,
     * are not kept.
     */
    public final MaterialCardView lifetimePack;
    public final MaterialCardView monthlyPack;
    /**
     * OfferPriceLifeTime, offerPriceMonth and offerPriceYear take materialTextView to
     * materialTextView3, which are passed together. RegularPriceMonth and regularPriceYear take
     * materialTextView4 and materialTextView5, which are passed later, after textView10.
     */
    public final MaterialTextView offerPriceLifeTime;
    public final MaterialTextView offerPriceMonth;
    public final MaterialTextView offerPriceYear;
    public final MaterialTextView regularPriceMonth;
    public final MaterialTextView regularPriceYear;
    public final MaterialCardView yearlyPack;
    /**
     * Set from the first argument, the only ConstraintLayout kept.
     */
    public final ConstraintLayout root;

    /**
     * Every MaterialTextView argument shares one type, as do the cards and the containers, so the
     * compiler accepts any reordering among them. A caller must pass the views in exactly the
     * declared order or the pack and price fields will point at the wrong views.
     */
    public GalleryBinding(ConstraintLayout root,
                           MaterialCardView photosCard,
                           ConstraintLayout constraintLayout,
                           ConstraintLayout constraintLayout2,
                           ConstraintLayout constraintLayout3,
                           ConstraintLayout constraintLayout4,
                           ConstraintLayout constraintLayout5,
                           ConstraintLayout constraintLayout6,
                           ConstraintLayout constraintLayout7,
                           LinearLayout linearLayout,
                           MaterialTextView textView,
                           ConstraintLayout constraintLayout8,
                           ConstraintLayout constraintLayout9,
                           ConstraintLayout constraintLayout10,
                           ConstraintLayout constraintLayout11,
                           ConstraintLayout constraintLayout12,
                           LinearLayout linearLayout2,
                           LinearLayout linearLayout3,
                           MaterialTextView textView2,
                           LinearLayout linearLayout4,
                           ConstraintLayout constraintLayout13,
                           ImageView imageView,
                           LinearLayout linearLayout5,
                           LinearLayout linearLayout6,
                           MaterialTextView textView3,
                           ConstraintLayout constraintLayout14,
                           MaterialCardView cardView,
                           MaterialTextView textView4,
                           LinearLayout linearLayout7,
                           LinearLayout linearLayout8,
                           LinearLayout linearLayout9,
                           LinearLayout linearLayout10,
                           LinearLayout linearLayout11,
                           MaterialTextView textView5,
                           View view,
                           View view2,
                           LinearLayout linearLayout12,
                           View view3,
                           View view4,
                           LinearLayout linearLayout13,
                           MaterialTextView textView6,
                           LinearLayout linearLayout14,
                           ConstraintLayout constraintLayout15,
                           MaterialCardView materialCardView,
                           LinearLayout linearLayout15,
                           LinearLayout linearLayout16,
                           MaterialCardView materialCardView2,
                           LinearLayout linearLayout17,
                           MaterialTextView textView7,
                           LinearLayout linearLayout18,
                           MaterialTextView materialTextView,
                           MaterialTextView materialTextView2,
                           MaterialTextView materialTextView3,
                           MaterialTextView textView8,
                           ConstraintLayout constraintLayout16,
                           ConstraintLayout constraintLayout17,
                           ConstraintLayout constraintLayout18,
                           LinearLayout linearLayout19,
                           MaterialTextView textView9,
                           MaterialTextView textView10,
                           MaterialTextView materialTextView4,
                           MaterialTextView materialTextView5,
                           MaterialCardView cardView2,
                           ConstraintLayout constraintLayout19,
                           LinearLayout linearLayout20,
                           LinearLayout linearLayout21,
                           MaterialTextView textView11,
                           LinearLayout linearLayout22,
                           ConstraintLayout constraintLayout20,
                           LinearLayout linearLayout23,
                           MaterialTextView textView12,
                           LinearLayout linearLayout24,
                           MaterialTextView textView13,
                           LinearLayout linearLayout25,
                           ConstraintLayout constraintLayout21,
                           MaterialCardView materialCardView3) {

        // Only these fourteen assignments keep a reference. Any other argument needed later has to
        // be added as a field and assigned here.
        this.root = root;
        this.image = imageView;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        // From here the field name and the argument name part ways: each pack or price field takes
        // a generically named card or text view.
        this.lifetimePack = materialCardView;
        this.monthlyPack = materialCardView2;
        this.offerPriceLifeTime = materialTextView;
        this.offerPriceMonth = materialTextView2;
        this.offerPriceYear = materialTextView3;
        this.regularPriceMonth = materialTextView4;
        this.regularPriceYear = materialTextView5;
        this.yearlyPack = materialCardView3;
    }
}
