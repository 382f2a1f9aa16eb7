/*
 * Returns the shared ApiBannerSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiBannerCompanion {
    public final KSerializer serializer() {
        return ApiBannerSerializer.INSTANCE;
    }
}
