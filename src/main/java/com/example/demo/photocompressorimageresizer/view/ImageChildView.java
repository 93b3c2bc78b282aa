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

import c.c.a.b;
import c.c.a.g_2;
import c.c.a.i_2;
import c.c.a.p.i.c_2;
import c.c.a.p.i.f_2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bramerel.resize_crop_compress_convert_image.R;

import h.l.b.j_2;

import java.io.File;
import java.io.InputStream;

public final class ImageChildView extends FrameLayout {

   public e.e.c.a backgroundImageCard;

   public ImageView backgroundImage;

   public TextView resolutionText;

   public TextView sizeText;

   public ShimmerFrameLayout shimmerLayout;

    public OnImageClickListener listener;

   public String resolution;

   public String size;

    public interface OnImageClickListener {
        void onImageClick(Uri uri, String resolution, String size);
    }

    public ImageChildView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        j_2.e(context, "context");
        LayoutInflater.from(context).inflate(R.layout.item_image_child, this);
        this.resolution = "";
        this.size = "";
    }

    public final void setImage(final Uri uri) {
        j_2.e(uri, "imagePath");
        if (j_2.a(uri, Uri.parse(""))) {
            ImageView imageView = this.backgroundImage;
            if (imageView != null) {
                imageView.setVisibility(8);
                ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.setVisibility(0);
                } else {
                    j_2.j("layoutShimmerEffect");
                    throw null;
                }
            } else {
                j_2.j("backgroundImage");
                throw null;
            }
        } else {
            try {
                InputStream openInputStream = getContext().getContentResolver().openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(openInputStream, null, options);
                if (openInputStream != null) {
                    openInputStream.close();
                }
                int width = options.outWidth;
                int height = options.outHeight;
                FileUtil fileUtil = FileUtil.INSTANCE;
                File file = fileUtil.copyUriToFile(getContext(), uri);
                int rotation = new e.m.a.a(file.getAbsolutePath()).n();
                // Swap the dimensions for images rotated by a quarter turn
                if (rotation == 90 || rotation == 270) {
                    int swap = width;
                    width = height;
                    height = swap;
                }
                String readableSize = fileUtil.formatFileSize(file.length());
                this.size = readableSize;
                TextView textView = this.sizeText;
                if (textView != null) {
                    textView.setText(readableSize);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(width);
                    sb3.append(" X ");
                    sb3.append(height);
                    String sb4 = sb3.toString();
                    this.resolution = sb4;
                    TextView textView2 = this.resolutionText;
                    if (textView2 != null) {
                        textView2.setText(sb4);
                    } else {
                        j_2.j("txtResolution");
                        throw null;
                    }
                } else {
                    j_2.j("txtSize");
                    throw null;
                }
            } catch (Exception ignored) {
            }
            try {
                // Loads a 300x300 bitmap with a cross-fade transition
                g_2 requestBuilder = b.d(getContext()).k();
                i_2 transitionOptions = new c.c.a.l.w.c.g_2();
                c_2 crossFadeFactory = new c_2(1000, false);
                transitionOptions.f = new c.c.a.p.i.b(crossFadeFactory);
                requestBuilder.J = transitionOptions;
                requestBuilder.M = false;
                requestBuilder.K = uri;
                requestBuilder.N = true;
                g_2 sizedRequest = (g_2) requestBuilder.g(300, 300);
                sizedRequest.r(new c.c.a.p.h.c_2() {

                    @Override
                    public void b(Object obj, f_2 transition) {
                        Bitmap bitmap = (Bitmap) obj;
                        j_2.e(bitmap, "resource");
                        e.e.c.a card = ImageChildView.this.backgroundImageCard;
                        if (card != null) {
                            Context context = ImageChildView.this.getContext();
                            j_2.d(context, "context");
                            j_2.e(context, "$this$dpToPx");
                            Resources resources = context.getResources();
                            j_2.d(resources, "resources");
                            card.setCardElevation(resources.getDisplayMetrics().density * 2.0f);
                            ShimmerFrameLayout shimmerFrameLayout = ImageChildView.this.shimmerLayout;
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.setVisibility(4);
                                ImageView imageView = ImageChildView.this.backgroundImage;
                                if (imageView != null) {
                                    imageView.setVisibility(0);
                                    ImageView imageView2 = ImageChildView.this.backgroundImage;
                                    if (imageView2 != null) {
                                        imageView2.setImageBitmap(bitmap);
                                    } else {
                                        j_2.j("backgroundImage");
                                        throw null;
                                    }
                                } else {
                                    j_2.j("backgroundImage");
                                    throw null;
                                }
                            } else {
                                j_2.j("layoutShimmerEffect");
                                throw null;
                            }
                        } else {
                            j_2.j("backgroundImageCard");
                            throw null;
                        }
                    }

                    @Override
                    public void g(Drawable drawable) {
                    }
                });
            } catch (Exception ignored) {
            }
        }
        ImageView imageView3 = this.backgroundImage;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    OnImageClickListener onImageClickListener = ImageChildView.this.listener;
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(uri, ImageChildView.this.resolution, ImageChildView.this.size);
                    }
                }
            });
        } else {
            j_2.j("backgroundImage");
            throw null;
        }
    }

    private final void getReferences() {
        View findViewById = findViewById(R.id.card_bg_image);
        j_2.d(findViewById, "findViewById(R.id.card_bg_image)");
        this.backgroundImageCard = (e.e.c.a) findViewById;
        View findViewById2 = findViewById(R.id.imageId);
        j_2.d(findViewById2, "findViewById(R.id.imageId)");
        this.backgroundImage = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.resolutionTextId);
        j_2.d(findViewById3, "findViewById(R.id.resolutionTextId)");
        this.resolutionText = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.sizeTextId);
        j_2.d(findViewById4, "findViewById(R.id.sizeTextId)");
        this.sizeText = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.layout_shimmer_effect);
        j_2.d(findViewById5, "findViewById(R.id.layout_shimmer_effect)");
        this.shimmerLayout = (ShimmerFrameLayout) findViewById5;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public final void setListener(OnImageClickListener onImageClickListener) {
        j_2.e(onImageClickListener, "listener");
        this.listener = onImageClickListener;
    }
}
