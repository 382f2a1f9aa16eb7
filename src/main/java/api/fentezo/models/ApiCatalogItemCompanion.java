/*
 * Returns the shared ApiCatalogItemSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiCatalogItemCompanion {
    public final KSerializer serializer() {
        return ApiCatalogItemSerializer.INSTANCE;
    }
}
