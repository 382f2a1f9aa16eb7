/*
 * Pairs a story's JSON with the placeholder groups parsed from it.
 */
package ralrirel

import org.json.JSONObject

internal data class RalriRelTemplate(
    val placeholders: List<ProductPlaceholder>,
    val storyJSON: JSONObject
)
