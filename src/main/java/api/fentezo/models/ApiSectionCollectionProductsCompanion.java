/*
 * Returns the single shared ApiSectionCollectionProductsSerializer instance as the kotlinx
 * serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiSectionCollectionProductsCompanion {
    public final KSerializer serializer() {
        return ApiSectionCollectionProductsSerializer.INSTANCE;
    }
}
