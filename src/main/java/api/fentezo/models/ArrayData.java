package api.fentezo.models;

import app.serialization.GeneratedSerializerUtils;

@Si.f_2
public final class ArrayData {
    public static final ApiCrossSellProductCompanion Companion = new ApiCrossSellProductCompanion();
    public final String key;
    public final Image info;
    public final ApiDestination extra;

    public ArrayData(int i, String str, Image image, ApiDestination apiDestination) {
        // all three fields are required
        if (7 != (i & 7)) {
            GeneratedSerializerUtils.throwMissingFields(i, 7, ApiCrossSellProductSerializer.descriptor);
            throw null;
        }
        this.key = str;
        this.info = image;
        this.extra = apiDestination;
    }
}
