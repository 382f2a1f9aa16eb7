/*
 * Gson model for a navigation target: a type string plus a destination and a URL, all three
 * nullable. The companion holds the type values this class names. Because type is a plain String,
 * a response can still carry a value outside this list, and a null type matches none of them.
 * Comparisons must use these exact lowercase wire strings.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDestination(
    @SerializedName("type") val type: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("url") val url: String?
) {
    /**
     * These are compile-time constants, so they can serve as when branches against the type field.
     */
    companion object {
        const val TYPE_BROWSE_PAGE = "browse_page"
        const val TYPE_CATALOG = "catalog"
        /**
         * The wire value is written without an underscore.
         */
        const val TYPE_DEEP_LINK = "deeplink"
        const val TYPE_DETAILS = "details"
        const val TYPE_PRODUCT_PAGE = "product_page"
        const val TYPE_URL = "url"
        const val TYPE_KUSTOM_CUSTOMIZATION = "kustom_customization"
        const val TYPE_CATEGORY_PAGE = "category_page"
        const val TYPE_COLLECTION_PAGE = "collection_page"
        const val TYPE_PROFILE = "profile"
        /**
         * The wire value here is choice_temp, not a string built from the constant's name.
         */
        const val TYPE_CHOICE_PAGE = "choice_temp"
        const val TYPE_ACCOUNT = "account"
        const val TYPE_MEMORY_BOX = "memory_box"
        const val TYPE_ORDERS = "orders"
        const val TYPE_REFERRALS = "referrals"
        const val TYPE_DRAFTS = "drafts"
        const val TYPE_USER_DETAILS = "user_details"
        const val TYPE_SETTINGS = "settings"
        const val TYPE_PRIVACY_POLICY = "privacy_policy"
        const val TYPE_HOME_PAGE = "home_page"
        const val TYPE_CART = "cart"
        const val TYPE_CONTAINER_PAGE = "container_page"
        /**
         * The constant keeps its spelling as written, and its value is section_page.
         */
        const val TYPE_SESECTION_PAGE = "section_page"
        const val TYPE_SERVICE_PAGE = "service_page"
        const val TYPE_ADD_TO_CART = "add_to_cart"
        const val TYPE_NEWSLETTER = "newsletter"
    }
}
