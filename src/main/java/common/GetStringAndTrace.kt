package common

import android.os.Bundle
import logging.Logger

/**
 * The string extra [key] that a screen can't open without: a missing one is logged with the
 * keys that were there, then fails with IllegalStateException.
 */
fun Bundle?.getStringAndTrace(key: String): String =
    this?.getString(key) ?: run {
        Logger.e("Extras", "Missing extra $key in ${this?.keySet()}")
        throw IllegalStateException("Missing extra $key")
    }
