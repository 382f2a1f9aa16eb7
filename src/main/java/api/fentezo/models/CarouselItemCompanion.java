/*
 * Returns the shared CarouselItemSerializer instance as the kotlinx serializer for this model.
 */
package api.fentezo.models;

import kotlinx.serialization.KSerializer;

public final class CarouselItemCompanion {
    public final KSerializer serializer() {
        return CarouselItemSerializer.INSTANCE;
    }
}
