/*
 * Returns the shared ApiCategoryProductItemSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class CategoryProductItemCompanion {
    public final KSerializer serializer() {
        return ApiCategoryProductItemSerializer.INSTANCE;
    }
}
