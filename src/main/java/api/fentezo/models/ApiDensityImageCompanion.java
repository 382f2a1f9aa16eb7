/*
 * Returns the shared ApiDensityImageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiDensityImageCompanion {
    public final KSerializer serializer() {
        return ApiDensityImageSerializer.INSTANCE;
    }
}
