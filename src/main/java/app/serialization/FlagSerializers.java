/*
 * serializer() returns the shared FlagSerializer instance.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class FlagSerializers {

    public final KSerializer serializer() {
        return FlagSerializer.INSTANCE;
    }
}
