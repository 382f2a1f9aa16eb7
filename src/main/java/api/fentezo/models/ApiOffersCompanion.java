/*
 * Returns the shared ApiOffersSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiOffersCompanion {
    public final KSerializer serializer() {
        return ApiOffersSerializer.INSTANCE;
    }
}
