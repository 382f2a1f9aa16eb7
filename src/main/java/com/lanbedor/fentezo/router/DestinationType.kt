/*
 * Enumerates the kinds of target a Destination can route to, from catalog and product pages to
 * URLs, cart, account screens and settings.
 */
package com.lanbedor.fentezo.router

import androidx.annotation.Keep

@Keep
enum class DestinationType {
    CATALOG,
    HOME,
    PRODUCT_PAGE,
    CONTAINER_PAGE,
    CHOICE_PAGE,
    SERVICE_PAGE,
    NOW_OR_LATER_PAGE,
    CATEGORY_PAGE,
    COLLECTION_PAGE,
    HOME_PAGE,
    DEEP_LINK,
    ADD_TO_CART,
    WEBVIEW_URL,
    WEB_BROWSER_URL,
    DRAFTS,
    CART,
    PROFILE,
    ACCOUNT,
    ORDERS,
    MEMORY_BOX,
    NEWSLETTER,
    SETTINGS,
    REFERRALS,
    PRIVACY_POLICY,
    KUSTOM_CUSTOMIZATION,
    /**
     * The semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        private const val TAG = "DestinationType"
    }
}
