/*
 * Returns the shared ApiDescriptionSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiDescriptionCompanion {
    public final KSerializer serializer() {
        return ApiDescriptionSerializer.INSTANCE;
    }
}
