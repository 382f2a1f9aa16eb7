/*
 * Gson model for an older navigation target: a required type string, a required link and an
 * optional URL. The companion constants give names to the type strings this code knows, so
 * apiNavigationType can be checked against them without repeating literals.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedDestination(
    @SerializedName("type") val apiNavigationType: String,
    @SerializedName("link") val apiNavigationLink: String,
    @SerializedName("url") val apiNavigationUrl: String?
) {

    /**
     * Each value is a raw string that may appear in the type field. A type string outside this set
     * equals none of these constants, and a change to a value must match the JSON exactly.
     */
    companion object {
        const val TYPE_CATALOG = "catalog"
        const val TYPE_ACCOUNT = "account"
        const val TYPE_REFERRALS = "referrals"
        const val TYPE_DRAFTS = "drafts"
        const val TYPE_ORDERS = "orders"
        const val TYPE_NEWSLETTER = "newsletter"
        const val TYPE_SETTINGS = "settings"
        const val TYPE_PRIVACY_POLICY = "privacy_policy"
        const val TYPE_SERVICE = "service_page"
        const val TYPE_PRODUCT_PAGE = "product_page"
        const val TYPE_PAGE = "page"
        const val TYPE_DETAILS = "details"
        const val TYPE_BROWSE_PAGE = "browse_page"
        const val TYPE_URL = "url"
        const val TYPE_MEMORY_BOX = "memory_box"
        const val TYPE_CART = "cart"
        /**
         * Here the constant's name and its value differ: the type string is choice_temp.
         */
        const val TYPE_CHOICE = "choice_temp"
        const val TYPE_ADD_TO_CART = "add_to_cart"
        const val TYPE_KUSTOM_CUSTOMIZATION = "kustom_customization"
        const val TYPE_DEEP_LINK = "deeplink"
        const val TYPE_PROFILE = "profile"
    }
}
