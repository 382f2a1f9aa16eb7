/*
 * Names each page kind with its backend string, and decodes a backend string back to a page kind.
 */
package com.lanbedor.kustom.common.model.dataholders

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
    MONTH("month");

    companion object {
        fun fromBackendValue(value: String): PageType {
            // Scans the constants in declaration order with an exact, case-sensitive match, so
            // "front-cover" gives FRONT_COVER while "Front-Cover" or an unknown string gives null.
            val type = PageType.values().firstOrNull { it.backendValue == value }

            // Hands the possibly null match to orThrow, with a message that names the value that
            // could not be decoded.
            return type.orThrow { "Cannot decode type $value" }
        }
    }
}
