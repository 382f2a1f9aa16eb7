/*
 * Keeps two shared Gson instances: a compact one behind the static fromJson and toJson, and a
 * pretty-printing one that also writes nulls.
 */
package lifecycle

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {
    val gson: Gson = GsonBuilder().create()

    val prettyGson: Gson =
        GsonBuilder()
            .disableHtmlEscaping() // To avoid weird html encoding
            .setPrettyPrinting()
            .serializeNulls()
            .create()

    @JvmStatic
    fun <T> fromJson(
        type: Class<T>,
        json: String,
    ): T? = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
