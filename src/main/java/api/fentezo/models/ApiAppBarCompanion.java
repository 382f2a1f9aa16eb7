/*
 * Returns the shared ApiAppBarSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiAppBarCompanion {
    public final KSerializer serializer() {
        return ApiAppBarSerializer.INSTANCE;
    }
}
