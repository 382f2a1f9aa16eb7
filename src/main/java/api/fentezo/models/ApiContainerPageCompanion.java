/*
 * Returns the shared ApiContainerPageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiContainerPageCompanion {
    public final KSerializer serializer() {
        return ApiContainerPageSerializer.INSTANCE;
    }
}
