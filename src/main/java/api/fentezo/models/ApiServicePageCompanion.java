/*
 * Returns the shared ApiServicePageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiServicePageCompanion {
    public final KSerializer serializer() {
        return ApiServicePageSerializer.INSTANCE;
    }
}
