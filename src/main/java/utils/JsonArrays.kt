package utils

import org.json.JSONArray
import org.json.JSONObject

/** The objects of this array, in order. */
fun JSONArray.parseJsonArray(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
