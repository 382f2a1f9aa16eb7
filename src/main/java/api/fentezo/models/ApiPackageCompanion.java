/*
 * Returns the shared ApiPackageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiPackageCompanion {
    public final KSerializer serializer() {
        return ApiPackageSerializer.INSTANCE;
    }
}
