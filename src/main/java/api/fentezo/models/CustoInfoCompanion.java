/*
 * Returns the shared CustoInfoSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class CustoInfoCompanion {
    public final KSerializer serializer() {
        return CustoInfoSerializer.INSTANCE;
    }
}
