/*
 * Immutable value holding two flags, with field-by-field equality, a hash over both flags,
 * readable text and a copy helper driven by a bitmask.
 */
package app.shipping;

public final class ShippingSpeedScreen {
    public final boolean loader;
    public final boolean isExpress;

    public ShippingSpeedScreen(boolean loader, boolean isExpress) {
        this.loader = loader;
        this.isExpress = isExpress;
    }

    /**
     * Each set bit in mask keeps the source's field: bit 1 for loader and bit 2 for isExpress. For
     * example, mask 1 with isExpress true gives (source.loader, true). The getClass call makes a
     * null source fail even when mask is 0.
     */
    public static ShippingSpeedScreen copy$default(ShippingSpeedScreen shippingSpeedScreen, boolean loader, boolean isExpress, int mask) {
        if ((mask & 1) != 0) {
            loader = shippingSpeedScreen.loader;
        }
        if ((mask & 2) != 0) {
            isExpress = shippingSpeedScreen.isExpress;
        }
        shippingSpeedScreen.getClass();
        return new ShippingSpeedScreen(loader, isExpress);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShippingSpeedScreen)) {
            return false;
        }
        ShippingSpeedScreen shippingSpeedScreen = (ShippingSpeedScreen) obj;
        return this.loader == shippingSpeedScreen.loader && this.isExpress == shippingSpeedScreen.isExpress;
    }

    public final int hashCode() {
        // Uses the same codes as Boolean.hashCode, 1231 for true and 1237 for false, so (true,
        // false) hashes to 1231*31 + 1237 = 39398.
        return (this.loader ? 1231 : 1237) * 31 + (this.isExpress ? 1231 : 1237);
    }

    public final String toString() {
        return "ShippingSpeedScreen(loader=" + this.loader + ", isExpress=" + this.isExpress + ')';
    }
}
