/*
 * Returns the single shared ApiSectionCategoryProductsSerializer instance as the kotlinx
 * serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiSectionCategoryProductsCompanion {
    public final KSerializer serializer() {
        return ApiSectionCategoryProductsSerializer.INSTANCE;
    }
}
