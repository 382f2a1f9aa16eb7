package app.common

import android.os.Bundle
import android.util.Log

/**
 * Reads a required string argument. A missing one is logged with its key, then fails with
 * IllegalArgumentException, so the screen that needed it isn't built half-empty.
 */
fun Bundle?.getStringAndTrace(key: String): String {
    val value = this?.getString(key)
    if (value == null) {
        Log.e("Arguments", "Missing required string argument \"$key\"")
        throw IllegalArgumentException("Required string argument \"$key\" is missing")
    }
    return value
}

@JvmName("getStringAndTraceOf")
fun getStringAndTrace(bundle: Bundle?, key: String): String = bundle.getStringAndTrace(key)
