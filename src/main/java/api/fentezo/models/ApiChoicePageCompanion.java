/*
 * Returns the shared ApiChoicePageSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiChoicePageCompanion {
    public final KSerializer serializer() {
        return ApiChoicePageSerializer.INSTANCE;
    }
}
