/*
 * Lists the supported content format versions by backend number. fromBackendValue maps 7 to V7,
 * and a non-match such as 4 goes to orThrow.
 */
package com.lanbedor.kustom.engine.api

import androidx.annotation.Keep
import extensions.orThrow

@Keep
enum class FormatVersion(val backendValue: Int) {
    V5(5),
    V6(6),
    V7(7),
    V8(8);

    companion object {
        fun fromBackendValue(value: Int) = values()
            .find { it.backendValue == value }
            .orThrow { "Unknown version $value" }
    }
}
