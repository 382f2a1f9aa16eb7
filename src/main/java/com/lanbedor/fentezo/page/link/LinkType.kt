/*
 * Maps the backend's string type of a NavigationLink onto one of five link kinds, returning null
 * and logging at debug level for any value it does not recognise.
 */
package com.lanbedor.fentezo.page.link

import androidx.annotation.Keep
import com.lanbedor.api.v2.model.NavigationLink
import logging.Logger

@Keep
internal enum class LinkType {

    URL,
    DEEP_LINK,
    PAGE,
    LEGACY_CUSTOMIZATION,
    KUSTOM_CUSTOMIZATION;

    internal companion object {

        private const val TAG = "LinkType"

        /**
         * Matching is exact and case-sensitive, so a value such as "URL" or "deep_link" yields
         * null, and callers must handle that null result.
         */
        fun fromNavigationLink(navigationLink: NavigationLink): LinkType? {
            return when(navigationLink.type) {
                "url" -> URL
                "deeplink" -> DEEP_LINK
                "page" -> PAGE
                "legacy_customization" -> LEGACY_CUSTOMIZATION
                "kustom_customization" -> KUSTOM_CUSTOMIZATION
                else -> null.also {
                    Logger.d(TAG, "Failed to decode LinkType from backend value $navigationLink")
                }
            }
        }

    }

}
