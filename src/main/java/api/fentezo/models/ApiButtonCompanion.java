/*
 * Returns the shared ApiButtonSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiButtonCompanion {
    public final KSerializer serializer() {
        return ApiButtonSerializer.INSTANCE;
    }
}
