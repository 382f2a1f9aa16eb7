/*
 * Returns the shared ApiSectionCollectionSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiSectionCollectionCompanion {
    public final KSerializer serializer() {
        return ApiSectionCollectionSerializer.INSTANCE;
    }
}
