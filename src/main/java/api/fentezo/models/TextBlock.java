/*
 * Model with two strings and a list, built by the kotlinx deserializer after its presence mask is
 * checked.
 */
package api.fentezo.models;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

@kotlinx.serialization.Serializable
public final class TextBlock {
    public static final ApiCrossSellCompanion Companion = new ApiCrossSellCompanion();
    /**
     * One entry per field, in order: nulls for id and title, and a list serializer of
     * ApiCrossSellProduct for items.
     */
    public static final KSerializer[] childSerializers = {null, null, BuiltinSerializersKt.ListSerializer(ApiCrossSellProductSerializer.INSTANCE)};
    public final String id;
    public final String title;
    public final List items;

    /**
     * The mask i sits between the two strings; 7 covers bits 0 to 2, so i = 3 (bit 2 clear) fails.
     */
    public TextBlock(String str, int i, String str2, List list) {
        // all three fields are required
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, ApiCrossSellSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = str;
        this.title = str2;
        this.items = list;
    }
}
