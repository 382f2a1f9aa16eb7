/*
 * Standard and express delivery ranges as integer lists, encoded by ApiDeliveryRangeSerializer
 * rather than by a plugin-generated serializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ApiDeliveryRangeSerializer::class)
data class ApiDeliveryRange(
    val standard: List<Int>,
    val express: List<Int>,
) {
    /**
     * The unchecked casts change only the static type; each entry still reads and writes a
     * List<Int>.
     */
    companion object {
        /**
         * Element serializers by descriptor index: standard (0) and express (1), both lists of days.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializers(): Array<KSerializer<Any>> =
            arrayOf(ListSerializer(Int.serializer()) as KSerializer<Any>, ListSerializer(Int.serializer()) as KSerializer<Any>)
    }
}
