package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Both lists must be present and non-null. Their lengths are not checked here.
 */
@Serializable
data class ApiDeliveryRange(
    val standard: List<Int>,
    val express: List<Int>,
)
