/*
 * Reads and writes the generic ApiResponse envelope with four elements: response, session, error
 * and developer_warnings. The response payload uses the serializer passed to the constructor, and
 * the other three use the generated serializers of their model classes. The descriptor is built
 * per instance because it takes this as its serializer. deserialize records each element in a
 * bitmask and needs all four keys, even though every value may be null. serialize always writes
 * all four, so its output meets that requirement.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
class ApiResponseSerializer(val type: KSerializer<Any>) : GeneratedSerializer<ApiResponse<*>> {
        /**
         * Every instance uses the same serial name whatever the payload type is. Indices 0 to 3
         * come from the order of these calls and must match the numbers used in deserialize and
         * serialize.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanbedor.shared.api.common.models.ApiResponse", this, 4).apply {
            addElement("response", false)
            addElement("session", false)
            addElement("error", false)
            addElement("developer_warnings", false)
        }

        /**
         * Each child is wrapped as nullable, so an explicit null is accepted for any element.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(type.nullable, ApiSession2.serializer().nullable,
                    ApiError.serializer().nullable, ApiDeveloperWarning.serializer().nullable)
        }

        /**
         * The payload serializer is the only type parameter.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return arrayOf(type)
        }

        override fun deserialize(decoder: Decoder): ApiResponse<*> {
            var max = decoder.beginStructure(descriptor)

            // Each of these holds its element's value, stays null until that index is read, and is
            // passed back in as the previous value when it is decoded.
            var earlierEnd: Any? = null
            var prevArgs: ApiSession2? = null
            var plugin: ApiError? = null
            var index: ApiDeveloperWarning? = null
            // Bits 1, 2, 4 and 8 mark response, session, error and developer_warnings in that
            // order.
            var seenFields = 0
            var reason = true

            while (reason) {
                // -1 ends the loop, and any index above 3 is rejected as unknown.
                when (val mask = max.decodeElementIndex(descriptor)) {
                    -1 -> reason = false
                    0 -> {
                        earlierEnd = max.decodeNullableSerializableElement(descriptor, 0, type, earlierEnd)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        prevArgs = max.decodeNullableSerializableElement(descriptor, 1, ApiSession2.serializer(), prevArgs)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        plugin = max.decodeNullableSerializableElement(descriptor, 2, ApiError.serializer(), plugin)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        index = max.decodeNullableSerializableElement(descriptor, 3, ApiDeveloperWarning.serializer(), index)
                        seenFields = seenFields or 8
                    }
                    else -> throw UnknownFieldException(mask)
                }
            }

            max.endStructure(descriptor)

            // all four elements are required
            if (15 != (seenFields and 15)) {
                // For example, an input with only response and error gives seenFields 5, and 5 and
                // 15 is 5, so this throws and names session and developer_warnings.
                throwMissingFieldException(seenFields, 15, descriptor)
            }

            // The arguments follow descriptor order: payload, session, error, then warning.
            return ApiResponse(earlierEnd, prevArgs, plugin, index)
        }

        override fun serialize(encoder: Encoder, value: ApiResponse<*>) {
            val max = encoder.beginStructure(descriptor)
            // Null values are still encoded so that every key appears, which deserialize needs.
            max.encodeNullableSerializableElement(descriptor, 0, type, value.payload)
            max.encodeNullableSerializableElement(descriptor, 1, ApiSession2.serializer(), value.session)
            max.encodeNullableSerializableElement(descriptor, 2, ApiError.serializer(), value.error)
            max.encodeNullableSerializableElement(descriptor, 3, ApiDeveloperWarning.serializer(), value.developerWarning)
            max.endStructure(descriptor)
        }

    }
