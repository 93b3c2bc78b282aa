package app.resize.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class to handle cropped Image data.
 */
public final class CropItem {
    /**
     * previewWidth, previewHeight, ratioWidth, ratioHeight and label are mutable and take part in
     * equals and hashCode; changing them while the item is a hash key loses the entry.
     */
    public int previewWidth;
    public int previewHeight;
    public int ratioWidth;
    public int ratioHeight;
    public String label;
    public final int color;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof CropItem) {
                    CropItem item = (CropItem) other;
                    if (this.previewWidth == item.previewWidth && this.previewHeight == item.previewHeight && this.ratioWidth == item.ratioWidth && this.ratioHeight == item.ratioHeight && Intrinsics.areEqual(this.label, item.label) && this.color == item.color) {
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
        int hash = this.previewWidth;
        int previewHeightValue = this.previewHeight;
        int ratioWidthValue = this.ratioWidth;
        // Example: previewWidth 1, previewHeight 2, ratioWidth 3, ratioHeight 4, null label and
        // color 0 give ((1*31+2)*31+3)*31 = 31806, then (31806+4)*31 = 986110, then
        // 986110*31 = 30569410.
        hash = (this.ratioHeight + ((hash * 31 + previewHeightValue) * 31 + ratioWidthValue) * 31) * 31;
        String labelValue = this.label;
        int labelHash = 0;
        if (labelValue != null) {
            labelHash = labelValue.hashCode();
        }

        return (hash + labelHash) * 31 + this.color;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CropItem(x=");
        builder.append(this.previewWidth);
        builder.append(", y=");
        builder.append(this.previewHeight);
        builder.append(", width=");
        builder.append(this.ratioWidth);
        builder.append(", height=");
        builder.append(this.ratioHeight);
        builder.append(", ratio=");
        builder.append(this.label);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(")");
        return builder.toString();
    }

    /**
     * @param previewWidth gives the width of the preview card
     * @param previewHeight gives the height of the preview card
     * @param ratioWidth gives the width part of the aspect ratio
     * @param ratioHeight gives the height part of the aspect ratio
     * @param label gives the label of the ratio
     * @param color gives the color of Image
     */
    public CropItem(int previewWidth, int previewHeight, int ratioWidth, int ratioHeight, String label, int color) {
        super();
        Intrinsics.checkNotNullParameter(label, "ratio");
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.label = label;
        this.color = color;
    }
}
