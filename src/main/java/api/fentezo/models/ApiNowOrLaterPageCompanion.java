/*
 * Returns the shared ApiNowOrLaterPageSerializer instance as the kotlinx serializer for this
 * model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiNowOrLaterPageCompanion {
    public final KSerializer serializer() {
        return ApiNowOrLaterPageSerializer.INSTANCE;
    }
}
