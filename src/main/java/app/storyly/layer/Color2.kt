/*
 * Reads a layer colour from hex text and writes it back as eight hex digits. Six-digit forms get
 * full opacity, so "#FF0000" becomes 0xFFFF0000 and is written back as "#FFFF0000".
 */
package app.storyly.layer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An ARGB colour of a story layer; on the wire "#RRGGBB" or "#AARRGGBB". */
@Serializable(with = Color2.Serializer::class)
data class Color2(val value: Int) {
    object Serializer : KSerializer<Color2> {
        override val descriptor = PrimitiveSerialDescriptor("Color2", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Color2 {
            // The '#' is optional; the rest is read as base 16.
            val hex = decoder.decodeString().removePrefix("#")
            val argb = hex.toLong(16).toInt()
            // Forms of at most six digits have no alpha, so 0xFF is set in the top byte;
            // eight-digit forms keep their own alpha.
            return Color2(if (hex.length <= 6) argb or (0xFF shl 24) else argb)
        }

        /**
         * %08X writes the Int as unsigned, so a negative (high-alpha) value still gives eight
         * digits.
         */
        override fun serialize(encoder: Encoder, value: Color2) =
            encoder.encodeString("#%08X".format(value.value))
    }
}
