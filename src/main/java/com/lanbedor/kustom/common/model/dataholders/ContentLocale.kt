/*
 * Lists the supported content locales with the string the backend uses for each, and makes English
 * the default.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
enum class ContentLocale(val backendValue: String) {
    FR("fr"),
    IT("it"),
    DE("de"),
    ES("es"),
    EN("en");

    companion object {
        private val defaultLocale = EN

        fun getDefault(): ContentLocale {
            return defaultLocale
        }
    }
}
