/*
 * Returns the shared ApiCustomAmountSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiCustomAmountCompanion {
    public final KSerializer serializer() {
        return ApiCustomAmountSerializer.INSTANCE;
    }
}
