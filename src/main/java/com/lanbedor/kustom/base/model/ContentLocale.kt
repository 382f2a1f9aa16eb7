/*
 * Lists the supported content locales, each with the string sent to the backend.
 */
package com.lanbedor.kustom.base.model

import androidx.annotation.Keep

@Keep
enum class ContentLocale(val backendValue: String) {
    FR("fr"),
    IT("it"),
    DE("de"),
    ES("es"),
    EN("en");
    companion object {
        /**
         * EN is the fallback locale.
         */
        val default = EN
    }
}
