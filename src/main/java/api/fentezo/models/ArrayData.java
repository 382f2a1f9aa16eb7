/*
 * Immutable three-field model built by the kotlinx deserializer, which passes a presence mask that
 * is checked before any field is set.
 */
package api.fentezo.models;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ArrayData {
    public static final ApiCrossSellProductCompanion Companion = new ApiCrossSellProductCompanion();
    public final String key;
    public final ApiImage info;
    public final ApiDestination extra;

    /**
     * The mask i has one bit per field; 7 covers bits 0 to 2, so i = 5 (bit 1 clear) fails the
     * check.
     */
    public ArrayData(int i, String str, ApiImage image, ApiDestination apiDestination) {
        // all three fields are required
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, ApiCrossSellProductSerializer.INSTANCE.getDescriptor());
            // Never reached, because throwMissingFieldException always throws; it only ends the
            // branch for javac.
            throw null;
        }
        this.key = str;
        this.info = image;
        this.extra = apiDestination;
    }
}
