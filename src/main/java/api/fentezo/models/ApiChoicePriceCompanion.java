/*
 * Returns the shared ApiChoicePriceSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiChoicePriceCompanion {
    public final KSerializer serializer() {
        return ApiChoicePriceSerializer.INSTANCE;
    }
}
