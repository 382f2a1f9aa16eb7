/*
 * Writes debug messages to Android's log under a caller-given tag.
 */
package com.lanbedor.logging

import android.util.Log

object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
