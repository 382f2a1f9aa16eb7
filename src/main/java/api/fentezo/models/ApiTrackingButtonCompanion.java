/*
 * Returns the shared ApiTrackingButtonSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiTrackingButtonCompanion {
    public final KSerializer serializer() {
        return ApiTrackingButtonSerializer.INSTANCE;
    }
}
