/*
 * Returns the shared ApiProductPageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiProductPageCompanion {
    public final KSerializer serializer() {
        return ApiProductPageSerializer.INSTANCE;
    }
}
