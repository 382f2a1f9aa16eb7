package app.common.data.json

import com.google.gson.Gson

object JsonParser {
    private val gson = Gson()

    /** Throws JsonSyntaxException for malformed JSON. */
    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
