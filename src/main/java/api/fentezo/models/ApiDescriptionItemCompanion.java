/*
 * Returns the shared ApiDescriptionItemSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiDescriptionItemCompanion {
    public final KSerializer serializer() {
        return ApiDescriptionItemSerializer.INSTANCE;
    }
}
