/*
 * Returns the shared LabelSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class LabelCompanion {
    public final KSerializer serializer() {
        return LabelSerializer.INSTANCE;
    }
}
