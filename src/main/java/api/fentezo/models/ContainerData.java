/*
 * Immutable three-field model built by the kotlinx deserializer, which passes a presence mask that
 * is checked before any field is set.
 */
package api.fentezo.models;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ContainerData {
    public static final ApiCollectionsItemCompanion Companion = new ApiCollectionsItemCompanion();
    public final String name;
    public final ApiImage meta;
    public final ApiDestination content;

    /**
     * The mask i has one bit per field; 7 covers bits 0 to 2, so i = 3 (bit 2 clear) fails the
     * check.
     */
    public ContainerData(int i, String str, ApiImage image, ApiDestination apiDestination) {
        // all three fields are required
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, ApiCollectionsItemSerializer.INSTANCE.getDescriptor());
            // Never reached, because throwMissingFieldException always throws; it only ends the
            // branch for javac.
            throw null;
        }
        this.name = str;
        this.meta = image;
        this.content = apiDestination;
    }
}
