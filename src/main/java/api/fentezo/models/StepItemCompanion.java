/*
 * Returns the shared ApiStepItemSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class StepItemCompanion {
    public final KSerializer serializer() {
        return ApiStepItemSerializer.INSTANCE;
    }
}
