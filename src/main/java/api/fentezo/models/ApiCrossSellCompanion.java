/*
 * Returns the shared ApiCrossSellSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiCrossSellCompanion {
    public final KSerializer serializer() {
        return ApiCrossSellSerializer.INSTANCE;
    }
}
