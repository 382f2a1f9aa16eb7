/*
 * serializer() returns the shared CustoTemplateSerializer instance.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class CustoTemplateSerializers {

    public final KSerializer serializer() {
        return CustoTemplateSerializer.INSTANCE;
    }
}
