/*
 * Returns the shared StepsSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class StepsCompanion {
    public final KSerializer serializer() {
        return StepsSerializer.INSTANCE;
    }
}
