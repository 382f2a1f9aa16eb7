package api.fentezo.models;

import app.serialization.GeneratedSerializerUtils;

import java.util.List;

import kotlinx.serialization.KSerializer;

@Si.f_2
public final class ItemList {
    public static final ApiSectionCollectionCompanion Companion = new ApiSectionCollectionCompanion();
    /**
     * Only values, the second field, gets an element serializer built from
     * ApiCollectionsItemSerializer.
     */
    public static final KSerializer[] childSerializers = {null, new Wi.c_2(ApiCollectionsItemSerializer.INSTANCE, 0)};
    public final String label;
    public final List values;

    public ItemList(String str, int i, List list) {
        // both fields are required
        if (3 != (i & 3)) {
            GeneratedSerializerUtils.throwMissingFields(i, 3, ApiSectionCollectionSerializer.descriptor);
            throw null;
        }
        this.label = str;
        this.values = list;
    }
}
