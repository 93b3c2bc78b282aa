/*
 * Holds the inputs of one image job: context, target width and height, the launching intent,
 * source and crop Uris, and two ImageCallback listeners.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import app.callback.ImageCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ImageConfig {

        public final Context context;
        public final int width;
        public final int height;
        public final Intent intent;
        /**
         * The Uris and listeners are not set by the constructor and stay null until assigned.
         */
        public Uri sourceUri;
        public Uri cropUri;
        public ImageCallback listener;
        public ImageCallback fallbackListener;

        public ImageConfig(Context context, int width, int height, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.width = width;
            this.height = height;
            this.intent = intent;
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // Converts 25 dp to pixels, rounded up: density 2.75 gives ceil(68.75) = 69.
            double actionTextSize = Math.ceil(25 * resources.getDisplayMetrics().density);
        }
    }
