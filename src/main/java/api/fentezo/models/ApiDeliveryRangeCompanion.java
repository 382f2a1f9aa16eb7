/*
 * Returns the shared ApiDeliveryRangeSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiDeliveryRangeCompanion {
    public final KSerializer serializer() {
        return ApiDeliveryRangeSerializer.INSTANCE;
    }
}
