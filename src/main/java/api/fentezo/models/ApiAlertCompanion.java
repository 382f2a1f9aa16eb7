/*
 * Returns the shared ApiAlertSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiAlertCompanion {
    public final KSerializer serializer() {
        return ApiAlertSerializer.INSTANCE;
    }
}
