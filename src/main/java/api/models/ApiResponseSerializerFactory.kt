/*
 * Wraps a given payload serializer in a new ApiResponseSerializer and returns it cast to
 * KSerializer<Any>.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer

@InternalSerializationApi
class ApiResponseSerializerFactory() {
        fun <T0> serializer(typeSerial0: KSerializer<Any>): KSerializer<Any> {
            return ApiResponseSerializer(typeSerial0) as KSerializer<Any>
        }
    }
