/*
 * Returns the shared ApiSectionHeroSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiSectionHeroCompanion {
    public final KSerializer serializer() {
        return ApiSectionHeroSerializer.INSTANCE;
    }
}
