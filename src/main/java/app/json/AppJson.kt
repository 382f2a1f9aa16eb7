package app.json

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The app's Json instance for stored customization files (see [JsonConfigurer]).
 */
object AppJson {
    val json: Json = Json(builderAction = JsonConfigurer)

    inline fun <reified T> encodeToString(value: T): String = json.encodeToString(value)
}
