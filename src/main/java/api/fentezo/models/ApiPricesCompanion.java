/*
 * Returns the shared ApiPricesSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiPricesCompanion {
    public final KSerializer serializer() {
        return ApiPricesSerializer.INSTANCE;
    }
}
