/*
 * Returns the shared SectionIconItemSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class SectionIconItemCompanion {
    public final KSerializer serializer() {
        return SectionIconItemSerializer.INSTANCE;
    }
}
