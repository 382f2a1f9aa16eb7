package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import extensions.orThrow

@Keep
enum class PageType(val backendValue: String) {
    PRINT("print"),
    MURAL("mural"),
    FRONT_COVER("front-cover"),
    BACK_COVER("back-cover"),
    LAYFLAT_BOOK_PAGE("layflat-page"),
    SINGLE_PAGE("single-page"),
    SPINE("spine"),
    SINGLE_BACK_MATTER("single-back-matter"),
    SINGLE_FRONT_MATTER("single-front-matter"),
    LAYFLAT_BACK_MATTER("layflat-back-matter"),
    LAYFLAT_FRONT_MATTER("layflat-front-matter"),
    MONTH("month"),
    FRONT_ENVELOPE("front-envelope"),
    BACK_ENVELOPE("back-envelope");

    companion object {
        /**
         * Exact, case-sensitive match on backendValue, so the first entry wins and values must
         * stay unique. An unknown string throws IllegalStateException with a lazily built message.
         */
        fun fromBackendValue(value: String) = values().firstOrNull { it.backendValue == value }.also {
            it.orThrow { "Cannot decode type $value" }
        }
    }
}
