/*
 * Returns the shared ApiActionSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiActionCompanion {
    public final KSerializer serializer() {
        return ApiActionSerializer.INSTANCE;
    }
}
