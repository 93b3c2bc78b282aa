/*
 * Records a before-and-after comparison for one resize: the original image's dimensions, size
 * string and Uri, the resized image's Uri, dimensions and size string, and two longs, difference
 * and percent. All ten fields are mutable and all feed equals, hashCode and toString. The
 * constructor takes them in field order.
 */
package app.resize.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class used to hold data of resized file
 */
public final class ResizedFileCalculation {
    public int originalWidth;
    public int originalHeight;
    public String originalSize;
    public Uri originalUri;
    public Uri resizedUri;
    public int resizedWidth;
    public int resizedHeight;
    public String resizedSize;
    /**
     * The code does not fix how difference and percent are computed. They are stored as given.
     */
    public long difference;
    public long percent;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof ResizedFileCalculation) {
                    ResizedFileCalculation item = (ResizedFileCalculation) other;
                    // Equal only when all ten fields match. The strings and Uris are compared
                    // null-safely.
                    if (this.originalWidth == item.originalWidth && this.originalHeight == item.originalHeight && Intrinsics.areEqual(this.originalSize, item.originalSize) && Intrinsics.areEqual(this.originalUri, item.originalUri) && Intrinsics.areEqual(this.resizedUri, item.resizedUri) && this.resizedWidth == item.resizedWidth && this.resizedHeight == item.resizedHeight && Intrinsics.areEqual(this.resizedSize, item.resizedSize) && this.difference == item.difference && this.percent == item.percent) {
                        break sameItem;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in declaration order, multiplying by 31 at each step. Int
        // overflow wraps silently, which is fine for a hash.
        int hash = this.originalWidth;
        hash = (hash * 31 + this.originalHeight) * 31;
        String text = this.originalSize;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        Uri uri = this.originalUri;
        // Either Uri may be null and then adds 0.
        if (uri != null) {
            fieldHash = uri.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        uri = this.resizedUri;
        if (uri != null) {
            fieldHash = uri.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (((hash + fieldHash) * 31 + this.resizedWidth) * 31 + this.resizedHeight) * 31;
        text = this.resizedSize;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        // Example: if the running hash before resizedSize is 0, then resizedSize "b" (98),
        // difference 3 and percent 4 give (98*31 + 3)*31 + 4 = 94275.
        return (Long.hashCode(this.difference) + hash) * 31 + Long.hashCode(this.percent);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ResizedFileCalculation(originalWidth=");
        builder.append(this.originalWidth);
        builder.append(", originalHeight=");
        builder.append(this.originalHeight);
        builder.append(", originalSize=");
        builder.append(this.originalSize);
        builder.append(", originalUri=");
        builder.append(this.originalUri);
        builder.append(", resizedUri=");
        builder.append(this.resizedUri);
        builder.append(", resizedWidth=");
        builder.append(this.resizedWidth);
        builder.append(", resizedHeight=");
        builder.append(this.resizedHeight);
        builder.append(", resizedSize=");
        builder.append(this.resizedSize);
        builder.append(", difference=");
        builder.append(this.difference);
        builder.append(", percent=");
        builder.append(this.percent);
        builder.append(")");
        return builder.toString();
    }

    public ResizedFileCalculation(int originalWidth, int originalHeight, String originalSize, Uri originalUri, Uri resizedUri, int resizedWidth, int resizedHeight, String resizedSize, long difference, long percent) {
        super();
        // Only the two size strings are checked, so both Uris may be null. Because every field is
        // mutable and hashed, changing one on an object stored in a hash set makes lookups miss
        // it.
        Intrinsics.checkNotNullParameter(originalSize, "originalSize");
        Intrinsics.checkNotNullParameter(resizedSize, "resizedSize");
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.originalSize = originalSize;
        this.originalUri = originalUri;
        this.resizedUri = resizedUri;
        this.resizedWidth = resizedWidth;
        this.resizedHeight = resizedHeight;
        this.resizedSize = resizedSize;
        this.difference = difference;
        this.percent = percent;
    }
}
