package extensions

import android.content.Intent
import android.os.Bundle
import lifecycle.JsonUtils

/** The string extra under [key]; a missing intent or extra throws IllegalArgumentException. */
fun Intent?.requireExtra(key: String): String =
    requireNotNull(this?.getStringExtra(key)) { "Missing extra $key" }

fun Bundle.requireString(key: String): String =
    requireNotNull(getString(key)) { "Missing argument $key" }

fun <T> fromJson(json: String, type: Class<T>): T =
    requireNotNull(JsonUtils.fromJson(type, json)) { "No ${type.simpleName} in $json" }

fun toJson(value: Any?): String = JsonUtils.toJson(value)
