/*
 * Returns the shared ApiCollectionsItemSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiCollectionsItemCompanion {
    public final KSerializer serializer() {
        return ApiCollectionsItemSerializer.INSTANCE;
    }
}
