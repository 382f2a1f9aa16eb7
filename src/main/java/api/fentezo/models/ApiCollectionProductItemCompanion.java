/*
 * Returns the single shared ApiCollectionProductItemSerializer instance as the kotlinx serializer
 * for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiCollectionProductItemCompanion {
    public final KSerializer serializer() {
        return ApiCollectionProductItemSerializer.INSTANCE;
    }
}
