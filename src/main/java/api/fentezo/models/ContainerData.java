package api.fentezo.models;

import app.serialization.GeneratedSerializerUtils;

@Si.f_2
public final class ContainerData {
    public static final ApiCollectionsItemCompanion Companion = new ApiCollectionsItemCompanion();
    public final String name;
    public final Image meta;
    public final ApiDestination content;

    public ContainerData(int i, String str, Image image, ApiDestination apiDestination) {
        // all three fields are required
        if (7 != (i & 7)) {
            GeneratedSerializerUtils.throwMissingFields(i, 7, ApiCollectionsItemSerializer.descriptor);
            throw null;
        }
        this.name = str;
        this.meta = image;
        this.content = apiDestination;
    }
}
