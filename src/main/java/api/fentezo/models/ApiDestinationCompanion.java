/*
 * Returns the shared ApiDestinationSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiDestinationCompanion {
    public final KSerializer serializer() {
        return ApiDestinationSerializer.INSTANCE;
    }
}
