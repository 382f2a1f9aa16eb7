/*
 * Reads and writes ApiAmount as a structure with three elements: cents as an Int, and currency and
 * formatted_price as nullable strings. The descriptor is built once in the companion and shared by
 * every instance. deserialize records each element it sees in a bitmask and fails if currency or
 * formatted_price is absent, while a missing cents stays 0. serialize leaves out cents when it is
 * 0, unless the encoder asks for defaults, and always writes the two strings.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import com.lanbedor.api.v2.model.ApiAmount
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
class ApiAmountSerializer
constructor() : GeneratedSerializer<ApiAmount> {

        companion object {
            val instance = ApiAmountSerializer()
            /**
             * The order of the addElement calls fixes indices 0 to 2, which deserialize and
             * serialize use by number; only cents is marked optional.
             */
            val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.common.models.ApiAmount", instance, 3).apply {
                addElement("cents", true)
                addElement("currency", false)
                addElement("formatted_price", false)
            }
        }

        override val descriptor: SerialDescriptor get() = ApiAmountSerializer.descriptor

        override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(IntSerializer, StringSerializer.nullable, StringSerializer.nullable)

        override fun typeParametersSerializers(): Array<KSerializer<*>> =
                arrayOf()

        override fun deserialize(decoder: Decoder): ApiAmount {
            val arr = decoder.beginStructure(descriptor)

            // Starts at 0 so an input without cents decodes to 0, which matches the optional flag
            // and the way serialize leaves out a zero.
            var first: Int = 0
            var second: String? = null
            var third: String? = null
            // Bit 1 marks cents, bit 2 marks currency and bit 4 marks formatted_price.
            var seenFields = 0
            var complete = true

            while (complete) {
                // -1 means the decoder has no more elements, which ends the loop.
                when (val i = arr.decodeElementIndex(descriptor)) {
                    -1 -> complete = false
                    0 -> {
                        first = arr.decodeIntElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        second = arr.decodeNullableSerializableElement(descriptor, 1, StringSerializer, second)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        third = arr.decodeNullableSerializableElement(descriptor, 2, StringSerializer, third)
                        seenFields = seenFields or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            arr.endStructure(descriptor)
            // currency and formatted_price have no default value
            if (6 != (seenFields and 6)) {
                // For example, if only cents and currency were read, seenFields is 3 and 3 and 6
                // gives 2, not 6, so this throws and names formatted_price.
                throwMissingFieldException(seenFields, 6, descriptor)
            }
            return ApiAmount(first, second, third)
        }

        override fun serialize(encoder: Encoder, value: ApiAmount) {
            val max = encoder.beginStructure(descriptor)

            // With cents 0 and an encoder that skips defaults, the element is left out, and
            // decoding turns it back into 0.
            if (max.shouldEncodeElementDefault(descriptor, 0) || value.cents != 0) {
                max.encodeIntElement(descriptor, 0, value.cents)
            }

            // Both strings are written even when null, because deserialize needs both keys to be
            // present.
            max.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.currencyCode3)
            max.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.formattedPrice)
            max.endStructure(descriptor)
        }

    }
