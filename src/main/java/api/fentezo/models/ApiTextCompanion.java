/*
 * Returns the shared ApiTextSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiTextCompanion {
    public final KSerializer serializer() {
        return ApiTextSerializer.INSTANCE;
    }
}
