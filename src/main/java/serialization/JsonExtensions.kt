package serialization

import lifecycle.JsonUtils

/** This value as JSON, the form that [JsonUtils.fromJson] reads back. */
fun Any.to(): String = JsonUtils.toJson(this)
