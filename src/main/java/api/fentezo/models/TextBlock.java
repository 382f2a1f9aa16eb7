package api.fentezo.models;

import app.serialization.GeneratedSerializerUtils;

import java.util.List;

import kotlinx.serialization.KSerializer;

@Si.f_2
public final class TextBlock {
    public static final ApiCrossSellCompanion Companion = new ApiCrossSellCompanion();
    /**
     * Entries follow field order. Only the third field, items, needs its own serializer, wrapping
     * ApiCrossSellProductSerializer.
     */
    public static final KSerializer[] childSerializers = {null, null, new Wi.c_2(ApiCrossSellProductSerializer.INSTANCE, 0)};
    public final String id;
    public final String title;
    public final List items;

    public TextBlock(String str, int i, String str2, List list) {
        // all three fields are required
        if (7 != (i & 7)) {
            GeneratedSerializerUtils.throwMissingFields(i, 7, ApiCrossSellSerializer.descriptor);
            throw null;
        }
        this.id = str;
        this.title = str2;
        this.items = list;
    }
}
