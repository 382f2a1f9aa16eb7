/*
 * Returns the shared ApiNowOrLaterItemSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiNowOrLaterItemCompanion {
    public final KSerializer serializer() {
        return ApiNowOrLaterItemSerializer.INSTANCE;
    }
}
