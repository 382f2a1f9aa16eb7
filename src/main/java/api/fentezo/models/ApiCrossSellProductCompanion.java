/*
 * Returns the shared ApiCrossSellProductSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiCrossSellProductCompanion {
    public final KSerializer serializer() {
        return ApiCrossSellProductSerializer.INSTANCE;
    }
}
