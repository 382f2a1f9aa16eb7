/*
 * Returns the shared ApiHeroImageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiHeroImageCompanion {
    public final KSerializer serializer() {
        return ApiHeroImageSerializer.INSTANCE;
    }
}
