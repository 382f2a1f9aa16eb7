/*
 * serializer() returns the shared CustoContentSerializer instance.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class CustoContentSerializers {

    public final KSerializer serializer() {
        return CustoContentSerializer.INSTANCE;
    }
}
