/*
 * Returns the shared ApiSectionPhotoboothSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiSectionPhotoboothCompanion {
    public final KSerializer serializer() {
        return ApiSectionPhotoboothSerializer.INSTANCE;
    }
}
