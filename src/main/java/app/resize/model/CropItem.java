package app.resize.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class to handle cropped Image data.
 */
public final class CropItem {
    /**
     * x, y, width, height and ratio are mutable and take part in equals and hashCode; changing
     * them while the item is a hash key loses the entry.
     */
    public int x;
    public int y;
    public int width;
    public int height;
    public String ratio;
    public final int color;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof CropItem) {
                    CropItem item = (CropItem) other;
                    if (this.x == item.x && this.y == item.y && this.width == item.width && this.height == item.height && Intrinsics.areEqual(this.ratio, item.ratio) && this.color == item.color) {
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
        int hash = this.x;
        int yValue = this.y;
        int widthValue = this.width;
        // Example: x 1, y 2, width 3, height 4, null ratio and color 0 give ((1*31+2)*31+3)*31 =
        // 31806, then (31806+4)*31 = 986110, then 986110*31 = 30569410.
        hash = (this.height + ((hash * 31 + yValue) * 31 + widthValue) * 31) * 31;
        String ratioValue = this.ratio;
        int ratioHash = 0;
        if (ratioValue != null) {
            ratioHash = ratioValue.hashCode();
        }

        return (hash + ratioHash) * 31 + this.color;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CropItem(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", ratio=");
        builder.append(this.ratio);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(")");
        return builder.toString();
    }

    /**
     * @param x gives the x position
     * @param y gives the y position
     * @param width gives the width of Image
     * @param height gives the height of Image
     * @param ratio gives the ratio of Image
     * @param color gives the color of Image
     */
    public CropItem(int x, int y, int width, int height, String ratio, int color) {
        super();
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
        this.color = color;
    }
}
