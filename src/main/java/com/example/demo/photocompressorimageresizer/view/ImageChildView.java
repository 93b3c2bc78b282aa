/*
 * Displays one image thumbnail with its pixel resolution and file size, and reports all three on
 * tap. setImage works in stages. An empty Uri shows only the shimmer placeholder. Any other Uri
 * has its dimensions read from the image header, corrected for EXIF rotation, and its size taken
 * from a file copy. The labels are stored in resolution and size and shown. Glide then loads a
 * 300x300 bitmap, and when it arrives it replaces the shimmer. The click listener is bound in
 * every case and reads the stored labels at tap time.
 */
package com.example.demo.photocompressorimageresizer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.file.util.FileUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.InputStream;

public final class ImageChildView extends FrameLayout {

   public CardView backgroundImageCard;

   public ImageView backgroundImage;

   public TextView resolutionText;

   public TextView sizeText;

   public ShimmerFrameLayout shimmerLayout;

    public OnImageClickListener listener;

   /**
    * Last resolution label shown, such as "3000 X 4000". It is empty before any image is read and
    * after a failed read, and this is what a tap passes on.
    */
   public String resolution;

   /**
    * Last size label shown; it is emptied in the same cases as resolution.
    */
   public String size;

    public interface OnImageClickListener {
        void onImageClick(Uri uri, String resolution, String size);
    }

    /**
     * The fields start empty so that a tap before any successful read passes empty strings rather
     * than null.
     */
    public ImageChildView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_image_child, this);
        this.resolution = "";
        this.size = "";
    }

    public final void setImage(final Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "imagePath");
        // An empty Uri marks a cell with no image yet. The image is hidden, the placeholder is
        // shown and no load starts, but the click listener below is still attached.
        if (Intrinsics.areEqual(uri, Uri.parse(""))) {
            ImageView imageView = this.backgroundImage;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutShimmerEffect");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundImage");
                throw null;
            }
        } else {
            try {
                InputStream input = getContext().getContentResolver().openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds only the header is read and no bitmap is allocated.
                // outWidth and outHeight receive the size, and are -1 if the header could not be
                // decoded.
                BitmapFactory.decodeStream(input, null, options);
                if (input != null) {
                    input.close();
                }
                int width = options.outWidth;
                int height = options.outHeight;
                FileUtil fileUtil = FileUtil.INSTANCE;
                // The copy provides a file path that ExifInterface can open and a length for the
                // size label.
                File file = fileUtil.copyUriToFile(getContext(), uri);
                // Yields 0, 90, 180 or 270, taken from the EXIF orientation tag.
                int rotation = new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
                // Swap the dimensions for images rotated by a quarter turn
                if (rotation == 90 || rotation == 270) {
                    // For example, a 4000 by 3000 header with a rotation of 90 becomes width 3000
                    // and height 4000, matching the upright picture.
                    int swap = width;
                    width = height;
                    height = swap;
                }
                String readableSize = FileUtil.formatFileSize(file.length());
                this.size = readableSize;
                TextView sizeView = this.sizeText;
                if (sizeView != null) {
                    sizeView.setText(readableSize);
                    StringBuilder resolutionBuilder = new StringBuilder();
                    resolutionBuilder.append(width);
                    resolutionBuilder.append(" X ");
                    resolutionBuilder.append(height);
                    // Uses a capital X, so it reads for example "3000 X 4000".
                    String resolutionLabel = resolutionBuilder.toString();
                    this.resolution = resolutionLabel;
                    TextView resolutionView = this.resolutionText;
                    if (resolutionView != null) {
                        resolutionView.setText(resolutionLabel);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("txtResolution");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtSize");
                    throw null;
                }
            } catch (Exception e) {
                // An image that cannot be read shows and passes on no size or resolution, rather
                // than those of an image this view showed before.
                e.printStackTrace();
                this.size = "";
                this.resolution = "";
                sizeText.setText("");
                resolutionText.setText("");
            }
            try {
                // Loads a 300x300 bitmap with a cross-fade transition
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap();
                BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions();
                // The cross-fade runs for 1000 ms.
                DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(1000).build();
                transitionOptions.crossFade(crossFadeFactory);
                requestBuilder = requestBuilder.transition(transitionOptions);
                requestBuilder = requestBuilder.load(uri);
                RequestBuilder<Bitmap> sizedRequest = requestBuilder.override(300, 300);
                // The bitmap is delivered to this target rather than straight into the image view,
                // so the card, shimmer and image can be switched together when it arrives.
                sizedRequest.into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        CardView card = ImageChildView.this.backgroundImageCard;
                        if (card != null) {
                            Context context = ImageChildView.this.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            Intrinsics.checkNotNullParameter(context, "$this$dpToPx");
                            Resources resources = context.getResources();
                            Intrinsics.checkNotNullExpressionValue(resources, "resources");
                            // Converts 2 dp to pixels; on a screen with density 3.0 the elevation
                            // is 6 px.
                            card.setCardElevation(resources.getDisplayMetrics().density * 2.0f);
                            ShimmerFrameLayout shimmerFrameLayout = ImageChildView.this.shimmerLayout;
                            if (shimmerFrameLayout != null) {
                                // INVISIBLE keeps the shimmer's space in the layout, unlike GONE.
                                shimmerFrameLayout.setVisibility(View.INVISIBLE);
                                ImageView imageView = ImageChildView.this.backgroundImage;
                                if (imageView != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                    ImageView imageView2 = ImageChildView.this.backgroundImage;
                                    if (imageView2 != null) {
                                        imageView2.setImageBitmap(resource);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("backgroundImage");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("backgroundImage");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutShimmerEffect");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("backgroundImageCard");
                            throw null;
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                    }
                });
            } catch (Exception ignored) {
            }
        }
        ImageView imageView = this.backgroundImage;
        if (imageView != null) {
            // resolution and size are read when the tap happens, so the tap reports the labels
            // from the latest setImage, including empty ones after a failed read.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    OnImageClickListener onImageClickListener = ImageChildView.this.listener;
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(uri, ImageChildView.this.resolution, ImageChildView.this.size);
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundImage");
            throw null;
        }
    }

    private final void getReferences() {
        View cardView = findViewById(R.id.card_bg_image);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(R.id.card_bg_image)");
        this.backgroundImageCard = (CardView) cardView;
        View imageView = findViewById(R.id.imageId);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(R.id.imageId)");
        this.backgroundImage = (ImageView) imageView;
        View resolutionView = findViewById(R.id.resolutionTextId);
        Intrinsics.checkNotNullExpressionValue(resolutionView, "findViewById(R.id.resolutionTextId)");
        this.resolutionText = (TextView) resolutionView;
        View sizeView = findViewById(R.id.sizeTextId);
        Intrinsics.checkNotNullExpressionValue(sizeView, "findViewById(R.id.sizeTextId)");
        this.sizeText = (TextView) sizeView;
        View shimmerView = findViewById(R.id.layout_shimmer_effect);
        Intrinsics.checkNotNullExpressionValue(shimmerView, "findViewById(R.id.layout_shimmer_effect)");
        this.shimmerLayout = (ShimmerFrameLayout) shimmerView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    /**
     * Unlike the other views' setters, this one rejects null, so the listener cannot be cleared.
     */
    public final void setListener(OnImageClickListener onImageClickListener) {
        Intrinsics.checkNotNullParameter(onImageClickListener, "listener");
        this.listener = onImageClickListener;
    }
}
