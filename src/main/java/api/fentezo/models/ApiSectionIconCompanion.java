/*
 * Returns the shared ApiSectionIconSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiSectionIconCompanion {
    public final KSerializer serializer() {
        return ApiSectionIconSerializer.INSTANCE;
    }
}
