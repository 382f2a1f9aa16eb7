/*
 * Adapts codec extensions into nullable encoded payloads for a downstream collector, emitting one
 * item per extension. When the target is a Flow written as UTF-8, the Flow's element type selects
 * a serializer from the extension's format module. A stream factory built from that serializer is
 * then paired with the converter set to the same charset.
 */
package app.codec

import app.codec.impl.CodecStreamFactory
import app.codec.impl.FormatCodecExtension
import app.content.ValueConverter
import app.payload.EncodedPayload
import app.reflect.TypeInfo
import app.serialization.elementTypeInfo
import app.serialization.serializerForTypeInfo
import app.ui.compose4.withTextCharset
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each emitted extension into an encoded streaming payload when a Flow is written as UTF-8; emits null otherwise.
class EncodingFlowCollector(
    @JvmField val delegate: FlowCollector<EncodedPayload<*>?>,
    @JvmField val serializerFactory: ValueConverter,
    @JvmField val charset: Charset,
    @JvmField val typeInfo: TypeInfo,
    @JvmField val key: Any?
) : FlowCollector<CodecExtension> {
    override suspend fun emit(value: CodecExtension) {
        // Throws ClassCastException for any other CodecExtension type.
        val codec = value as FormatCodecExtension
        if (charset == Charsets.UTF_8 && typeInfo.kClass == Flow::class) {
            // The serializer is resolved for the element type, not for Flow itself.
            val kTypeInfo = typeInfo.elementTypeInfo()
            val serializer = codec.format.serializersModule.serializerForTypeInfo(kTypeInfo)
            val typed = CodecStreamFactory(
                codec = codec,
                key = key,
                serializer = serializer,
                charset = charset
            )
            val tagged = EncodedPayload(typed, serializerFactory.withTextCharset(charset))
            return delegate.emit(tagged)
        }
        // Reached for any charset other than UTF-8 or any target that is not a Flow.
        delegate.emit(null)
    }
}
