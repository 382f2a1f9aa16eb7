/*
 * Immutable value holding a crop rectangle (x, y, width, height) and a rotation, with
 * field-by-field equals, hashCode and toString.
 */
package app.crop;

public final class CropData {
    public final int cropX;
    public final double rotation;
    public final int cropY;
    public final int cropWidth;
    public final int cropHeight;

    /**
     * The arguments come in the order x, y, width, height, rotation, which differs from the field
     * declaration order.
     */
    public CropData(int i, int i2, int i3, int i4, double d) {
        this.cropX = i;
        this.cropY = i2;
        this.cropWidth = i3;
        this.cropHeight = i4;
        this.rotation = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropData)) {
            return false;
        }
        CropData cropData = (CropData) obj;
        // Double.compare differs from ==: NaN equals NaN, and 0.0 differs from -0.0, which keeps
        // equals consistent with hashCode.
        if (this.cropX != cropData.cropX || this.cropY != cropData.cropY || this.cropWidth != cropData.cropWidth || this.cropHeight != cropData.cropHeight || Double.compare(this.rotation, cropData.rotation) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four ints with multiplier 31; for 1, 2, 3, 4 this gives 986110 before rotation
        // is added. Overflow wraps silently.
        int i = ((((((this.cropX * 31) + this.cropY) * 31) + this.cropWidth) * 31) + this.cropHeight) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.rotation);
        // XORs the high and low 32 bits of the rotation's bit pattern; a rotation of 0.0 adds 0.
        return i + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    @Override
    public final String toString() {
        // Prints, for example, CropData(cropX=1, cropY=2, cropWidth=3, cropHeight=4,
        // rotation=0.0).
        StringBuilder sb = new StringBuilder();
        sb.append("CropData(cropX=");
        sb.append(this.cropX);
        sb.append(", cropY=");
        sb.append(this.cropY);
        sb.append(", cropWidth=");
        sb.append(this.cropWidth);
        sb.append(", cropHeight=");
        sb.append(this.cropHeight);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(')');
        return sb.toString();
    }
}
