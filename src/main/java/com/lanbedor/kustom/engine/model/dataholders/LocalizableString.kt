/*
 * Holds one text in five languages and picks the one that matches a content locale.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.kustom.base.model.ContentLocale

/*
 * Helper object use to map localized strings.
 */
data class LocalizableString(
        val en: String,
        val fr: String,
        val it: String,
        val de: String,
        val es: String
) {

    companion object
    {
        fun createEmpty() : LocalizableString
        {
            // All five translations are empty strings, so every locale yields an empty text.
            return LocalizableString("","","","","")
        }
    }

    /**
     * The when is an exhaustive expression over ContentLocale, so adding a locale there stops
     * compilation until it is mapped here.
     */
    fun toLocalizedString(locale: ContentLocale) =
            when (locale) {
                ContentLocale.FR -> this.fr
                ContentLocale.EN -> this.en
                ContentLocale.IT -> this.it
                ContentLocale.DE -> this.de
                ContentLocale.ES -> this.es

            }

}
