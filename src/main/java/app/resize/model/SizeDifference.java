/*
 * Holds two long values, difference and differenceInPercentage, as an immutable pair with
 * equality, hashing and toString over both.
 */
package app.resize.model;

/**
 * Difference class to access difference in Sizes.
 */
public final class SizeDifference {
    public final long difference;
    public final long differenceInPercentage;

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            sameItem:
            {
                if (other instanceof SizeDifference) {
                    SizeDifference item = (SizeDifference) other;
                    // Equal only when both longs match exactly.
                    if (this.difference == item.difference && this.differenceInPercentage == item.differenceInPercentage) {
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
        // Example: difference 100 and percentage 25 give 100*31 + 25 = 3125. Long.hashCode XORs
        // the high and low halves, so -1 hashes to 0 and shares a hash with 0.
        return Long.hashCode(this.difference) * 31 + Long.hashCode(this.differenceInPercentage);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SizeDifference(difference=");
        builder.append(this.difference);
        builder.append(", differenceInPercentage=");
        builder.append(this.differenceInPercentage);
        builder.append(")");
        return builder.toString();
    }

    /**
     * @param difference difference of file size
     * @param differenceInPercentage difference of percentage
     */
    public SizeDifference(long difference, long differenceInPercentage) {
        // No range check is made, so negative values are stored as given.
        this.difference = difference;
        this.differenceInPercentage = differenceInPercentage;
    }
}
