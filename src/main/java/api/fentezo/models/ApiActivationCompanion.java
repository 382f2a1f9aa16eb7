/*
 * Returns the shared ApiActivationSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiActivationCompanion {
    public final KSerializer serializer() {
        return ApiActivationSerializer.INSTANCE;
    }
}
