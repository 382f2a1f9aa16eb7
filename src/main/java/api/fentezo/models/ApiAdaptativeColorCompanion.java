/*
 * Returns the shared ApiAdaptativeColorSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiAdaptativeColorCompanion {
    public final KSerializer serializer() {
        return ApiAdaptativeColorSerializer.INSTANCE;
    }
}
