/*
 * Holds one shared g0.b_2, built once at class load with ApplyLayoutContinuation.productImage.
 */
package app.util4;

public abstract class ConfigHolder {
    public static final g0.b_2 defaultConfig;

    static {
        ApplyLayoutContinuation applyLayoutContinuation = ApplyLayoutContinuation.productImage;
        defaultConfig = new g0.b_2(1673390602, false, applyLayoutContinuation);
    }
}
