/*
 * Holds a compressed file's resolution and size as two non-null strings. It is Parcelable so it
 * can cross Android component boundaries: writeToParcel writes the two strings and
 * CompressedItemCreator reads them back in the same order. Equality, hashing and toString use both
 * fields.
 */
package app.resize.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is data class which hold the required information of compressed file.
 */
public final class CompressedItem implements Parcelable {
    public final String resolution;
    public final String size;
    /**
     * CREATOR is the static field that Android looks up by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<CompressedItem> CREATOR = new CompressedItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order (resolution, then size) must match the read order in createFromParcel.
        // Swapping either side exchanges the two values.
        parcel.writeString(this.resolution);
        parcel.writeString(this.size);
    }

    /**
     * @param resolution resolution of the compressed file
     * @param size size of the compressed file
     */
    public CompressedItem(String resolution, String size) {
        super();
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        // Both strings are checked here, so a parcel whose strings read back as null makes
        // createFromParcel throw.
        Intrinsics.checkNotNullParameter(size, "size");
        this.resolution = resolution;
        this.size = size;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof CompressedItem) {
                    CompressedItem item = (CompressedItem) other;
                    // Two items are equal only when both resolution and size are equal.
                    if (Intrinsics.areEqual(this.resolution, item.resolution) && Intrinsics.areEqual(this.size, item.size)) {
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
        String value = this.resolution;
        int sizeHash = 0;
        int resolutionHash;
        if (value != null) {
            resolutionHash = value.hashCode();
        } else {
            resolutionHash = 0;
        }

        // Example: resolution "a" (hash 97) and size "b" (hash 98) give 97*31 + 98 = 3105.
        int hash = resolutionHash * 31;
        value = this.size;
        if (value != null) {
            sizeHash = value.hashCode();
        }

        return hash + sizeHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CompressedItem(resolution=");
        builder.append(this.resolution);
        builder.append(", size=");
        return builder.append(this.size).append(")").toString();
    }

    /**
     * Create from Parcelable.
     */
    public static final class CompressedItemCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the first string read becomes resolution
            // and the second becomes size.
            return new CompressedItem(in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of nulls with the requested length, as Parcelable.Creator requires.
            return new CompressedItem[size];
        }
    }
}
