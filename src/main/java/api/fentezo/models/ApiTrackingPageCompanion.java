/*
 * Returns the shared ApiTrackingPageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiTrackingPageCompanion {
    public final KSerializer serializer() {
        return ApiTrackingPageSerializer.INSTANCE;
    }
}
