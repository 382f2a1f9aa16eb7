/*
 * Returns the shared ApiAlertMessageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiAlertMessageCompanion {
    public final KSerializer serializer() {
        return ApiAlertMessageSerializer.INSTANCE;
    }
}
