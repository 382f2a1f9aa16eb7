/*
 * Maps StorylyTextStyle to and from its position in a three-entry enum descriptor: serialize
 * writes the ordinal, and deserialize indexes values() with the decoded position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.story.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

object StorylyTextStyleSerializer : GeneratedSerializer<StorylyTextStyle> {
    override val descriptor: SerialDescriptor =
        EnumDescriptor("com.appsamurai.storyly.config.styling.StorylyTextStyle", 3).apply {
            // Element order must match the enum's declaration order, since both directions go by
            // ordinal, while the element names are what a text format reads and writes.
            addElement("u", false)
            addElement("s", false)
            addElement("u+s", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    override fun deserialize(decoder: Decoder): StorylyTextStyle {
        val descriptor = this.descriptor
        // A decoded position outside values() throws an index exception instead of returning a
        // default.
        return StorylyTextStyle.values()[decoder.decodeEnum(descriptor)]
    }

    override fun serialize(encoder: Encoder, value: StorylyTextStyle) {
        val serialDesc = this.descriptor
        encoder.encodeEnum(serialDesc, value.ordinal)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
