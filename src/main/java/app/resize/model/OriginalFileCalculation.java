/*
 * Holds an original image's width, height, Uri, size string and a long length, with equality,
 * hashing and toString over all five fields. Only length is final. The other four can be
 * reassigned after construction.
 */
package app.resize.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class used to hold data of original file
 */
public final class OriginalFileCalculation {
    public int width;
    public int height;
    public Uri originalUri;
    public String size;
    /**
     * The name suggests a byte count, but the code does not fix the unit. It takes part in equals
     * and hashCode like the other fields.
     */
    public final long length;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof OriginalFileCalculation) {
                    OriginalFileCalculation item = (OriginalFileCalculation) other;
                    // Equal only when all five fields match. The Uri and size are compared
                    // null-safely.
                    if (this.width == item.width && this.height == item.height && Intrinsics.areEqual(this.originalUri, item.originalUri) && Intrinsics.areEqual(this.size, item.size) && this.length == item.length) {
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
        // Example: width 2, height 3, null Uri, size "a" (97) and length 5 give 2015, then 62465,
        // then (62465+97)*31 = 1939422, then 1939422 + 5 = 1939427.
        int hash = this.width;
        hash = (hash * 31 + this.height) * 31;
        Uri uri = this.originalUri;
        int uriHash;
        if (uri != null) {
            uriHash = uri.hashCode();
        } else {
            uriHash = 0;
        }

        // A null originalUri adds 0 instead of throwing.
        hash = (hash + uriHash) * 31;
        String sizeValue = this.size;
        int sizeHash;
        if (sizeValue != null) {
            sizeHash = sizeValue.hashCode();
        } else {
            sizeHash = 0;
        }

        // Long.hashCode folds the high and low 32 bits, so small non-negative lengths hash to
        // themselves.
        return (hash + sizeHash) * 31 + Long.hashCode(this.length);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OriginalFileCalculation(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", originalUri=");
        builder.append(this.originalUri);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", length=");
        builder.append(this.length);
        builder.append(")");
        return builder.toString();
    }

    /**
     * @param width gives width of file
     * @param height gives height of file
     * @param originalUri gives original file Uri
     * @param size gives size of file
     * @param length gives length of file
     */
    public OriginalFileCalculation(int width, int height, Uri originalUri, String size, long length) {
        super();
        // Only size is checked, so originalUri may be null. width, height, originalUri and size
        // feed equals and hashCode, so changing them on an object held as a hash key loses it.
        Intrinsics.checkNotNullParameter(size, "size");
        this.width = width;
        this.height = height;
        this.originalUri = originalUri;
        this.size = size;
        this.length = length;
    }
}
