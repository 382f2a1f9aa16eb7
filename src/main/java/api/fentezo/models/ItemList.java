/*
 * Two-field model, a string label and a list, built by the kotlinx deserializer after its presence
 * mask is checked.
 */
package api.fentezo.models;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

@kotlinx.serialization.Serializable
public final class ItemList {
    public static final ApiSectionCollectionCompanion Companion = new ApiSectionCollectionCompanion();
    /**
     * One entry per field, in order: null for the string, and a list serializer of
     * ApiCollectionsItem for values.
     */
    public static final KSerializer[] childSerializers = {null, BuiltinSerializersKt.ListSerializer(ApiCollectionsItemSerializer.INSTANCE)};
    public final String label;
    public final List values;

    /**
     * The mask i comes second here; 3 covers bits 0 and 1, so i = 1 (bit 1 clear) fails.
     */
    public ItemList(String str, int i, List list) {
        // both fields are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, ApiSectionCollectionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.label = str;
        this.values = list;
    }
}
