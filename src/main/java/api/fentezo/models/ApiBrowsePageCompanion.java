/*
 * Returns the shared ApiBrowsePageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiBrowsePageCompanion {
    public final KSerializer serializer() {
        return ApiBrowsePageSerializer.INSTANCE;
    }
}
