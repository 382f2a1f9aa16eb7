/*
 * Data model holding the screen group, screen name and properties used to track a page.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys screen_group and screen_name map to camelCase properties; properties is a nullable
 * string-to-string map.
 */
@Serializable
data class ApiTrackingPage (
    @SerialName("screen_group")
    val screenGroup: String?,
    @SerialName("screen_name")
    val screenName: String?,
    val properties: Map<String, String>?
)
