/*
 * Returns the shared ApiMultiChoicePricesSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiMultiChoicePricesCompanion {
    public final KSerializer serializer() {
        return ApiMultiChoicePricesSerializer.INSTANCE;
    }
}
