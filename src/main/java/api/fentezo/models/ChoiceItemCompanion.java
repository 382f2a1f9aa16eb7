/*
 * Returns the shared ApiChoiceItemSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ChoiceItemCompanion {
    public final KSerializer serializer() {
        return ApiChoiceItemSerializer.INSTANCE;
    }
}
