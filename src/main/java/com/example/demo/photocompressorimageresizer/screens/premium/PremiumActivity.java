/*
 * Shows the premium purchase screen and connects it to Google Play Billing. onCreate inflates the
 * layout, looks up each view by id and packs them into a GalleryBinding, throwing with the
 * resource name of the first view it cannot find. It then fills the product id list, builds a
 * BillingClient whose purchase updates go to purchaseListener, and starts a connection. Once setup
 * reports OK and the client is ready, the ids are queried as subscriptions and as in-app products,
 * and the results go to listener objects that receive this activity. Each completed purchase is
 * acknowledged through a PurchaseAcknowledgeListener, and a tap on the binding's image finishes
 * the activity.
 */
package com.example.demo.photocompressorimageresizer.screens.premium;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.premium.billing.LifetimeSkuDetailsListener;
import app.premium.billing.PurchaseAcknowledgeListener;
import app.premium.billing.MonthlyYearlySkuDetailsListener;
import app.ui.binding.GalleryBinding;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.resize_crop_compress_convert_image.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the billing client, the view binding and the product id list in public fields. The
 * listener objects built below receive this activity, so they have access to all of these fields.
 */
public final class PremiumActivity extends AppCompatActivity {
    /**
     * Null until onCreate builds it, which happens only after every view is bound. Each callback
     * below reads this field again and checks it for null, rather than keeping its own local copy.
     */
    public BillingClient billingClient;
    /**
     * Assigned only when every view lookup in onCreate succeeds. If any lookup fails, onCreate
     * throws before this line runs, so the field keeps its default null.
     */
    public GalleryBinding binding;
    public BillingFlowParams billingFlowParams;
    /**
     * Created in onCreate before the BillingClient because the builder's setListener takes it. It
     * then receives every purchase update that client reports.
     */
    public PurchasesUpdatedListener purchaseListener;
    public double priceAmount;
    public String regularPrice;
    public String currencyCode;
    public String currencySymbol;
    /**
     * Starts empty and is replaced in onCreate by a new list of three ids. The subscription query
     * and the in-app query each receive their own copy of that list.
     */
    public List<String> productIds = new ArrayList<>();

    /**
     * Static accessor that returns the field as it is. It therefore yields null for an activity
     * whose onCreate has not yet bound the views.
     */
    public static final GalleryBinding getBinding(PremiumActivity activity) {
        return activity.binding;
    }

    /**
     * The steps run in a fixed order. Views are bound and the content view is set first, then the
     * id list and purchase listener are prepared. Only after that is the billing client built and
     * connected, so the setup callback always finds productIds already filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attachToRoot false, so the view comes back on its own.
        // It only appears on screen through setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // Every view of the layout is required; the first one missing is reported by its resource name.
        int id;
        // Labelled block. Each break bind skips the rest of the block, including the return, and
        // lands on the throw after it. Running through to the return means every lookup succeeded.
        bind:
        {
            // id is reassigned before each lookup, so after a break it still holds the id that was
            // not found. A view that exists but has a different class fails at the cast with
            // ClassCastException instead of reaching the NullPointerException at the end.
            id = R.id.CropCardViewId;
            MaterialCardView cropCardView = (MaterialCardView) rootView.findViewById(id);
            // A missing view stops the lookups at once, so the views after it are never searched
            // for.
            if (cropCardView == null) break bind;
            id = R.id.CustomResolutionId;
            ConstraintLayout customResolution = (ConstraintLayout) rootView.findViewById(id);
            if (customResolution == null) break bind;
            id = R.id.HighQualityCompressionId;
            ConstraintLayout highQualityCompression = (ConstraintLayout) rootView.findViewById(id);
            if (highQualityCompression == null) break bind;
            id = R.id.LifeTimeDiscountId;
            ConstraintLayout lifeTimeDiscount = (ConstraintLayout) rootView.findViewById(id);
            if (lifeTimeDiscount == null) break bind;
            id = R.id.NoAdsId;
            ConstraintLayout noAds = (ConstraintLayout) rootView.findViewById(id);
            if (noAds == null) break bind;
            id = R.id.UnlimitedPhotoId;
            ConstraintLayout unlimitedPhoto = (ConstraintLayout) rootView.findViewById(id);
            if (unlimitedPhoto == null) break bind;
            id = R.id.attribute_Id;
            ConstraintLayout attribute = (ConstraintLayout) rootView.findViewById(id);
            if (attribute == null) break bind;
            id = R.id.compressConstraintViewId;
            ConstraintLayout compressConstraintView = (ConstraintLayout) rootView.findViewById(id);
            if (compressConstraintView == null) break bind;
            id = R.id.compress_icon_Id;
            LinearLayout compressIcon = (LinearLayout) rootView.findViewById(id);
            if (compressIcon == null) break bind;
            id = R.id.compress_Id;
            MaterialTextView compressText = (MaterialTextView) rootView.findViewById(id);
            if (compressText == null) break bind;
            id = R.id.constraintViewId;
            ConstraintLayout constraintView = (ConstraintLayout) rootView.findViewById(id);
            if (constraintView == null) break bind;
            id = R.id.constraintViewLifeTimePackId;
            ConstraintLayout constraintViewLifeTimePack = (ConstraintLayout) rootView.findViewById(id);
            if (constraintViewLifeTimePack == null) break bind;
            id = R.id.constraintViewMonthlyPackId;
            ConstraintLayout constraintViewMonthlyPack = (ConstraintLayout) rootView.findViewById(id);
            if (constraintViewMonthlyPack == null) break bind;
            id = R.id.constraintViewYearlyPackId;
            ConstraintLayout constraintViewYearlyPack = (ConstraintLayout) rootView.findViewById(id);
            if (constraintViewYearlyPack == null) break bind;
            id = R.id.cropConstraintViewId;
            ConstraintLayout cropConstraintView = (ConstraintLayout) rootView.findViewById(id);
            if (cropConstraintView == null) break bind;
            id = R.id.crop_free_image_Id;
            LinearLayout cropFreeImage = (LinearLayout) rootView.findViewById(id);
            if (cropFreeImage == null) break bind;
            id = R.id.crop_icon_Id;
            LinearLayout cropIcon = (LinearLayout) rootView.findViewById(id);
            if (cropIcon == null) break bind;
            id = R.id.crop_Id;
            MaterialTextView cropText = (MaterialTextView) rootView.findViewById(id);
            if (cropText == null) break bind;
            id = R.id.crop_premium_image_Id;
            LinearLayout cropPremiumImage = (LinearLayout) rootView.findViewById(id);
            if (cropPremiumImage == null) break bind;
            id = R.id.cropViewId;
            ConstraintLayout cropView = (ConstraintLayout) rootView.findViewById(id);
            if (cropView == null) break bind;
            id = R.id.cross_image_id;
            ImageView crossImage = (ImageView) rootView.findViewById(id);
            if (crossImage == null) break bind;
            id = R.id.custom_resolution_premium_image_Id;
            LinearLayout customResolutionPremiumImage = (LinearLayout) rootView.findViewById(id);
            if (customResolutionPremiumImage == null) break bind;
            id = R.id.custom_resolution_resize_icon_Id;
            LinearLayout customResolutionResizeIcon = (LinearLayout) rootView.findViewById(id);
            if (customResolutionResizeIcon == null) break bind;
            id = R.id.custom_resolution_resize_Id;
            MaterialTextView customResolutionResizeText = (MaterialTextView) rootView.findViewById(id);
            if (customResolutionResizeText == null) break bind;
            id = R.id.discountId;
            ConstraintLayout discount = (ConstraintLayout) rootView.findViewById(id);
            if (discount == null) break bind;
            id = R.id.featureCardViewId;
            MaterialCardView featureCardView = (MaterialCardView) rootView.findViewById(id);
            if (featureCardView == null) break bind;
            id = R.id.featureTextId;
            MaterialTextView featureText = (MaterialTextView) rootView.findViewById(id);
            if (featureText == null) break bind;
            id = R.id.free_image_custom_resolution_Id;
            LinearLayout freeImageCustomResolution = (LinearLayout) rootView.findViewById(id);
            if (freeImageCustomResolution == null) break bind;
            id = R.id.free_image_high_quality_Id;
            LinearLayout freeImageHighQuality = (LinearLayout) rootView.findViewById(id);
            if (freeImageHighQuality == null) break bind;
            id = R.id.free_image_Id;
            LinearLayout freeImage = (LinearLayout) rootView.findViewById(id);
            if (freeImage == null) break bind;
            id = R.id.free_image_no_ads_Id;
            LinearLayout freeImageNoAds = (LinearLayout) rootView.findViewById(id);
            if (freeImageNoAds == null) break bind;
            id = R.id.free_image_unlimited_photo_Id;
            LinearLayout freeImageUnlimitedPhoto = (LinearLayout) rootView.findViewById(id);
            if (freeImageUnlimitedPhoto == null) break bind;
            id = R.id.freeTextId;
            MaterialTextView freeText = (MaterialTextView) rootView.findViewById(id);
            if (freeText == null) break bind;
            id = R.id.gap_compress_view_id;
            // Views kept as plain View need no particular widget class, so only their presence is
            // checked.
            View gapCompressView = rootView.findViewById(id);
            if (gapCompressView == null) break bind;
            id = R.id.gap_crop_view_id;
            View gapCropView = rootView.findViewById(id);
            if (gapCropView == null) break bind;
            id = R.id.gap_liner_id;
            LinearLayout gapLiner = (LinearLayout) rootView.findViewById(id);
            if (gapLiner == null) break bind;
            id = R.id.gap_no_ads_id;
            View gapNoAds = rootView.findViewById(id);
            if (gapNoAds == null) break bind;
            id = R.id.gap_resize_view_id;
            View gapResizeView = rootView.findViewById(id);
            if (gapResizeView == null) break bind;
            id = R.id.high_quality_compress_icon_Id;
            LinearLayout highQualityCompressIcon = (LinearLayout) rootView.findViewById(id);
            if (highQualityCompressIcon == null) break bind;
            id = R.id.high_quality_compress_Id;
            MaterialTextView highQualityCompressText = (MaterialTextView) rootView.findViewById(id);
            if (highQualityCompressText == null) break bind;
            id = R.id.high_quality_premium_image_Id;
            LinearLayout highQualityPremiumImage = (LinearLayout) rootView.findViewById(id);
            if (highQualityPremiumImage == null) break bind;
            id = R.id.layout_premium;
            ConstraintLayout layoutPremium = (ConstraintLayout) rootView.findViewById(id);
            if (layoutPremium == null) break bind;
            id = R.id.lifeTime_pack_button_id;
            MaterialCardView lifeTimePackButton = (MaterialCardView) rootView.findViewById(id);
            if (lifeTimePackButton == null) break bind;
            id = R.id.lifeTimeTxt;
            LinearLayout lifeTimeTxt = (LinearLayout) rootView.findViewById(id);
            if (lifeTimeTxt == null) break bind;
            id = R.id.monthTxt;
            LinearLayout monthTxt = (LinearLayout) rootView.findViewById(id);
            if (monthTxt == null) break bind;
            id = R.id.monthly_pack_button_id;
            MaterialCardView monthlyPackButton = (MaterialCardView) rootView.findViewById(id);
            if (monthlyPackButton == null) break bind;
            id = R.id.no_ads_icon_Id;
            LinearLayout noAdsIcon = (LinearLayout) rootView.findViewById(id);
            if (noAdsIcon == null) break bind;
            id = R.id.no_ads_Id;
            MaterialTextView noAdsText = (MaterialTextView) rootView.findViewById(id);
            if (noAdsText == null) break bind;
            id = R.id.no_ads_premium_image_Id;
            LinearLayout noAdsPremiumImage = (LinearLayout) rootView.findViewById(id);
            if (noAdsPremiumImage == null) break bind;
            id = R.id.offerPriceLifeTime;
            MaterialTextView offerPriceLifeTime = (MaterialTextView) rootView.findViewById(id);
            if (offerPriceLifeTime == null) break bind;
            id = R.id.offerPriceMonth;
            MaterialTextView offerPriceMonth = (MaterialTextView) rootView.findViewById(id);
            if (offerPriceMonth == null) break bind;
            id = R.id.offerPriceYear;
            MaterialTextView offerPriceYear = (MaterialTextView) rootView.findViewById(id);
            if (offerPriceYear == null) break bind;
            id = R.id.offer_text;
            MaterialTextView offerText = (MaterialTextView) rootView.findViewById(id);
            if (offerText == null) break bind;
            id = R.id.payForLifeTime;
            ConstraintLayout payForLifeTime = (ConstraintLayout) rootView.findViewById(id);
            if (payForLifeTime == null) break bind;
            id = R.id.payForMonth;
            ConstraintLayout payForMonth = (ConstraintLayout) rootView.findViewById(id);
            if (payForMonth == null) break bind;
            id = R.id.payForYear;
            ConstraintLayout payForYear = (ConstraintLayout) rootView.findViewById(id);
            if (payForYear == null) break bind;
            id = R.id.premium_image_Id;
            LinearLayout premiumImage = (LinearLayout) rootView.findViewById(id);
            if (premiumImage == null) break bind;
            id = R.id.premiumTextId;
            MaterialTextView premiumText = (MaterialTextView) rootView.findViewById(id);
            if (premiumText == null) break bind;
            id = R.id.regularPriceLifeTime;
            MaterialTextView regularPriceLifeTime = (MaterialTextView) rootView.findViewById(id);
            if (regularPriceLifeTime == null) break bind;
            id = R.id.regularPriceMonth;
            MaterialTextView regularPriceMonth = (MaterialTextView) rootView.findViewById(id);
            if (regularPriceMonth == null) break bind;
            id = R.id.regularPriceYear;
            MaterialTextView regularPriceYear = (MaterialTextView) rootView.findViewById(id);
            if (regularPriceYear == null) break bind;
            id = R.id.resizeCardViewId;
            MaterialCardView resizeCardView = (MaterialCardView) rootView.findViewById(id);
            if (resizeCardView == null) break bind;
            id = R.id.resizeConstraintViewId;
            ConstraintLayout resizeConstraintView = (ConstraintLayout) rootView.findViewById(id);
            if (resizeConstraintView == null) break bind;
            id = R.id.resize_free_image_Id;
            LinearLayout resizeFreeImage = (LinearLayout) rootView.findViewById(id);
            if (resizeFreeImage == null) break bind;
            id = R.id.resize_icon_Id;
            LinearLayout resizeIcon = (LinearLayout) rootView.findViewById(id);
            if (resizeIcon == null) break bind;
            id = R.id.resize_Id;
            MaterialTextView resizeText = (MaterialTextView) rootView.findViewById(id);
            if (resizeText == null) break bind;
            id = R.id.resize_premium_image_Id;
            LinearLayout resizePremiumImage = (LinearLayout) rootView.findViewById(id);
            if (resizePremiumImage == null) break bind;
            id = R.id.resizeViewId;
            ConstraintLayout resizeView = (ConstraintLayout) rootView.findViewById(id);
            if (resizeView == null) break bind;
            id = R.id.unlimited_photo_icon_Id;
            LinearLayout unlimitedPhotoIcon = (LinearLayout) rootView.findViewById(id);
            if (unlimitedPhotoIcon == null) break bind;
            id = R.id.unlimited_photo_Id;
            MaterialTextView unlimitedPhotoText = (MaterialTextView) rootView.findViewById(id);
            if (unlimitedPhotoText == null) break bind;
            id = R.id.unlimited_photo_premium_image_Id;
            LinearLayout unlimitedPhotoPremiumImage = (LinearLayout) rootView.findViewById(id);
            if (unlimitedPhotoPremiumImage == null) break bind;
            id = R.id.upgrade_to_premium_id;
            MaterialTextView upgradeToPremium = (MaterialTextView) rootView.findViewById(id);
            if (upgradeToPremium == null) break bind;
            id = R.id.yearTxt;
            LinearLayout yearTxt = (LinearLayout) rootView.findViewById(id);
            if (yearTxt == null) break bind;
            id = R.id.yearlyDiscountId;
            ConstraintLayout yearlyDiscount = (ConstraintLayout) rootView.findViewById(id);
            if (yearlyDiscount == null) break bind;
            id = R.id.yearly_pack_button_id;
            MaterialCardView yearlyPackButton = (MaterialCardView) rootView.findViewById(id);
            if (yearlyPackButton == null) break bind;

            // The layout's root must itself be a ConstraintLayout. If it is not, this cast throws
            // ClassCastException even though all the child lookups have passed.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // Arguments are positional: the root comes first, then the views in the order the
            // constructor declares. Swapping two arguments of the same type still compiles, but
            // each view then lands in the other's place.
            this.binding = new GalleryBinding(root,
                    cropCardView, customResolution, highQualityCompression, lifeTimeDiscount,
                    noAds, unlimitedPhoto, attribute, compressConstraintView,
                    compressIcon, compressText, constraintView, constraintViewLifeTimePack,
                    constraintViewMonthlyPack, constraintViewYearlyPack, cropConstraintView, cropFreeImage,
                    cropIcon, cropText, cropPremiumImage, cropView,
                    crossImage, customResolutionPremiumImage, customResolutionResizeIcon, customResolutionResizeText,
                    discount, featureCardView, featureText, freeImageCustomResolution,
                    freeImageHighQuality, freeImage, freeImageNoAds, freeImageUnlimitedPhoto,
                    freeText, gapCompressView, gapCropView, gapLiner, gapNoAds,
                    gapResizeView, highQualityCompressIcon, highQualityCompressText, highQualityPremiumImage,
                    layoutPremium, lifeTimePackButton, lifeTimeTxt, monthTxt,
                    monthlyPackButton, noAdsIcon, noAdsText, noAdsPremiumImage,
                    offerPriceLifeTime, offerPriceMonth, offerPriceYear, offerText,
                    payForLifeTime, payForMonth, payForYear, premiumImage,
                    premiumText, regularPriceLifeTime, regularPriceMonth, regularPriceYear, resizeCardView,
                    resizeConstraintView, resizeFreeImage, resizeIcon, resizeText,
                    resizePremiumImage, resizeView, unlimitedPhotoIcon, unlimitedPhotoText,
                    unlimitedPhotoPremiumImage, upgradeToPremium, yearTxt, yearlyDiscount,
                    yearlyPackButton);
            // The bound root becomes the content view before any billing work begins.
            setContentView(root);
            // Replaces the initial empty list, so each of the three ids appears once, in monthly,
            // yearly, lifetime order.
            this.productIds = new ArrayList<>();
            this.productIds.add("com.bramerel.resize_crop_compress_convert_image.monthly_pack");
            this.productIds.add("com.bramerel.resize_crop_compress_convert_image.yearly_pack");
            this.productIds.add("com.bramerel.resize_crop_compress_convert_image.lifetime_pack");
            // OK with a non-null list acknowledges each purchase. USER_CANCELED shows the
            // cancelled toast. Every other case, including OK with a null list, shows the
            // billing-unavailable toast.
            this.purchaseListener = new PurchasesUpdatedListener() {
                @Override
                public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    // The response code alone picks the branch. The purchase list is looked at
                    // only in the OK branch.
                    int responseCode = billingResult.getResponseCode();
                    // Both conditions must hold. For example, OK with a null list fails this test,
                    // fails the USER_CANCELED test too, and ends in the final else.
                    if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        // Each purchase is acknowledged on its own, with its own
                        // PurchaseAcknowledgeListener. An empty list runs the loop zero times, so
                        // nothing is acknowledged and no toast appears.
                        for (Purchase purchase : purchases) {
                            PremiumActivity premiumActivity = PremiumActivity.this;
                            // The token is read from "token" and falls back to "purchaseToken"
                            // when that key is absent. If neither key is present the token is
                            // empty, and the client answers the acknowledgement with an error.
                            String purchaseToken = purchase.getPurchaseToken();
                            // A null token throws IllegalArgumentException out of the callback.
                            // That ends the loop, so any later purchases in the same list are not
                            // acknowledged by this call.
                            if (purchaseToken != null) {
                                // A new builder for each purchase, so each acknowledgement carries
                                // only that purchase's token.
                                AcknowledgePurchaseParams.Builder ackParams = AcknowledgePurchaseParams.newBuilder();
                                // The token set here is the one the client checks for
                                // emptiness before it sends the request.
                                ackParams.setPurchaseToken(purchaseToken);
                                BillingClient billingClient = premiumActivity.billingClient;
                                // If the client field is null, this purchase is passed over
                                // without a message and the loop moves on.
                                if (billingClient != null) {
                                    // The listener is given the activity, which gives it access to
                                    // the public fields above.
                                    PurchaseAcknowledgeListener purchaseAcknowledgeListener = new PurchaseAcknowledgeListener(premiumActivity);
                                    // Acknowledges the purchase; failures are reported straight to the listener.
                                    billingClient.acknowledgePurchase(ackParams.build(), purchaseAcknowledgeListener);
                                }
                            } else {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                        }
                    } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // Only USER_CANCELED reaches this toast. The purchase list is not read in
                        // this branch.
                        Toast.makeText(PremiumActivity.this.getApplicationContext(), "Purchase is cancelled!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The response code is neither shown nor logged here, so the user sees the
                        // same text for every failure code.
                        Toast.makeText(PremiumActivity.this.getApplicationContext(), "Billing unavailable. Please check your device", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // enablePendingPurchases and setListener are applied before build(), so every purchase
            // update from this client reaches purchaseListener.
            this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this.purchaseListener).build();
            BillingClient client = this.billingClient;
            // The field is copied into a local first, so the null check and the startConnection
            // call use the same reference.
            if (client != null) {
                // Starts the connection. onBillingServiceDisconnected() and onBillingSetupFinished()
                // below receive the outcomes, and only onBillingSetupFinished() leads to product queries.
                client.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        // Shown when the connection to the billing service is lost. This listener
                        // does not call startConnection again, so no product queries are sent
                        // after this unless a new connection is started.
                        Toast.makeText(PremiumActivity.this.getApplicationContext(), "Connection fail", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // Logs the client under the tag "pqrst" every time setup finishes,
                        // whatever the response code is.
                        Log.d("pqrst", "onCreate: " + PremiumActivity.this.billingClient);
                        // Only an OK response starts the product queries. Any other code ends the
                        // callback with no message to the user.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            PremiumActivity activity = PremiumActivity.this;
                            BillingClient client = activity.billingClient;
                            // Both queries need a client that is non-null and reports ready.
                            // Otherwise neither query runs, and only the debug line in the else
                            // branch is logged.
                            if (client != null && client.isReady()) {
                                // Two separate copies of productIds, one for each params builder.
                                // Each query therefore sends all three ids, and its type ("subs"
                                // or "inapp") decides which kind of product is looked up.
                                ArrayList<String> subsProductIds = new ArrayList<>(activity.productIds);
                                ArrayList<String> inAppProductIds = new ArrayList<>(activity.productIds);
                                // Each query reads the client field again and null-checks it
                                // separately, so the in-app query still runs if this one is
                                // skipped.
                                BillingClient subsClient = activity.billingClient;
                                if (subsClient != null) {
                                    SkuDetailsParams.Builder subsParams = SkuDetailsParams.newBuilder();
                                    // The "subs" query reports to MonthlyYearlySkuDetailsListener, and the
                                    // "inapp" query below reports to LifetimeSkuDetailsListener.
                                    subsParams.setType("subs");
                                    subsParams.setSkusList(subsProductIds);
                                    // Sent without waiting for an answer. The in-app query goes
                                    // out straight after, and this code puts no order on which
                                    // listener is called first.
                                    subsClient.querySkuDetailsAsync(subsParams.build(), new MonthlyYearlySkuDetailsListener(activity));
                                }
                                BillingClient inAppClient = activity.billingClient;
                                if (inAppClient != null) {
                                    SkuDetailsParams.Builder inAppParams = SkuDetailsParams.newBuilder();
                                    // "inapp" is the type for one-time products. The same three
                                    // ids are sent as in the subscription query.
                                    inAppParams.setType("inapp");
                                    inAppParams.setSkusList(inAppProductIds);
                                    inAppClient.querySkuDetailsAsync(inAppParams.build(), new LifetimeSkuDetailsListener(activity));
                                }
                            } else {
                                Log.d("PremiumActivity", "loadAllSKUs: Billing Client not ready");
                            }
                        }
                    }
                });
            }
            // The image view's tap closes the screen.
            this.binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PremiumActivity.this.finish();
                }
            });
            // Success path: returning here skips the throw that follows the labelled block.
            return;
        }
        // Reached only through a break bind. getResourceName turns the failing id into its
        // package:type/name form for the message, so a missing yearly_pack_button_id view is
        // reported by that name rather than by its integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
