package app.resize.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Data class used to hold precalculated compressed file data
 */
public final class PreCalculatedCompressedFile {
    public final Uri imageUri;
    /**
     * The lists are stored as passed; changing a caller's list later changes this object's equals
     * and hashCode.
     */
    public final List<CompressedItem> jpegList;
    public final List<CompressedItem> pngList;
    public final List<CompressedItem> webpList;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof PreCalculatedCompressedFile) {
                    PreCalculatedCompressedFile item = (PreCalculatedCompressedFile) other;
                    // List equality compares elements in order, so the same items in another order
                    // make the objects unequal.
                    if (Intrinsics.areEqual(this.imageUri, item.imageUri) && Intrinsics.areEqual(this.jpegList, item.jpegList) && Intrinsics.areEqual(this.pngList, item.pngList) && Intrinsics.areEqual(this.webpList, item.webpList)) {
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
        Uri uri = this.imageUri;
        int lastHash = 0;
        int fieldHash;
        if (uri != null) {
            fieldHash = uri.hashCode();
        } else {
            fieldHash = 0;
        }

        // Example: imageUri hash 1 and three empty lists (hash 1 each) give ((1*31+1)*31+1)*31+1 =
        // 30784.
        int hash = fieldHash * 31;
        List<CompressedItem> list = this.jpegList;
        if (list != null) {
            fieldHash = list.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        list = this.pngList;
        if (list != null) {
            fieldHash = list.hashCode();
        } else {
            fieldHash = 0;
        }

        hash = (hash + fieldHash) * 31;
        list = this.webpList;
        if (list != null) {
            lastHash = list.hashCode();
        }

        return hash + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("preCalculatedCompressedFile(imgPath=");
        builder.append(this.imageUri);
        builder.append(", jpegList=");
        builder.append(this.jpegList);
        builder.append(", pngList=");
        builder.append(this.pngList);
        builder.append(", webpList=");
        builder.append(this.webpList);
        builder.append(")");
        return builder.toString();
    }

    /**
     * @param imageUri Uri of the file
     * @param jpegList list of {@link CompressedItem} in the jpeg format of the compressed file
     * @param pngList list of {@link CompressedItem} in the png format of the compressed file
     * @param webpList list of {@link CompressedItem} in the webp format of the compressed file
     */
    public PreCalculatedCompressedFile(Uri imageUri, List<CompressedItem> jpegList, List<CompressedItem> pngList, List<CompressedItem> webpList) {
        super();
        // All four arguments go through this check before any field is set.
        Intrinsics.checkNotNullParameter(imageUri, "imgPath");
        Intrinsics.checkNotNullParameter(jpegList, "jpegList");
        Intrinsics.checkNotNullParameter(pngList, "pngList");
        Intrinsics.checkNotNullParameter(webpList, "webpList");
        this.imageUri = imageUri;
        this.jpegList = jpegList;
        this.pngList = pngList;
        this.webpList = webpList;
    }
}
