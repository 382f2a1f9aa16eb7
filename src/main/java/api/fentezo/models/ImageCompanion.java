/*
 * Returns the shared ApiImageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
    public final KSerializer serializer() {
        return ApiImageSerializer.INSTANCE;
    }
}
