/*
 * Lists the template types and the string the backend uses for each. fromBackendValue matches that
 * string exactly, for example "mural" gives MURAL, and hands a non-match to orThrow.
 */
package com.lanbedor.kustom.engine.api

import androidx.annotation.Keep
import extensions.orThrow

@Keep
enum class CustoType(val backendValue: String) {
    PRINT("print"),
    MURAL("mural"),
    BOOK("book"),
    CALENDAR("calendar");

    companion object {
        const val BACKEND_KEY = "template_type"

        fun fromBackendValue(value: String) = values()
            .find { it.backendValue == value }
            .orThrow { "Unknown custo type $value" }
    }
}
