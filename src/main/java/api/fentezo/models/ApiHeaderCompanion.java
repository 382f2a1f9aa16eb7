/*
 * Returns the shared ApiHeaderSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class ApiHeaderCompanion {
    public final KSerializer serializer() {
        return ApiHeaderSerializer.INSTANCE;
    }
}
