/*
 * Gson model for a product container page that combines display data (label, images, description,
 * buttons, alerts, banners, prices) with delivery, cross-sell and tracking parts. Only slug is
 * typed non-null. Every property is a val, so copyWithNewDeliveryRange is the shown way to get a
 * page with another delivery range.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import unnamed.PagifyApiImage

@Keep
class ApiContainerPage(
    @SerializedName("label") val label: ApiLabel?,
    @SerializedName("slug") val slug: String,
    @SerializedName("images") val images: List<PagifyApiImage>?,
    @SerializedName("description") val description: String?,
    @SerializedName("is_out_of_stock") val isOutOfStock: Boolean?,
    @SerializedName("container_button") val containerButton: ApiButton?,
    @SerializedName("consumable_button") val consumableButton: ApiButton?,
    @SerializedName("alerts") val alerts: List<ApiAlert>?,
    @SerializedName("title") val title: String?,
    @SerializedName("banners") val banner: List<ApiBanner>?,
    @SerializedName("delivery") val deliveryRange: DeliveryRange?,
    @SerializedName("cross_sell_section") val crossSell: ApiSection?,
    @SerializedName("price") val price: ApiPrices?,
    @SerializedName("striked_price") val strikedPrice: ApiPrices?,
    @SerializedName("tracking") val apiTracking: ApiTrackingPage?,
) {

    /**
     * Passes every other property through unchanged, so the new page shares the same list and
     * object references as this one. A new constructor parameter must also be passed here, because
     * no parameter has a default.
     */
    fun copyWithNewDeliveryRange(newDeliveryRange: DeliveryRange): ApiContainerPage = ApiContainerPage(
        label = label,
        slug = slug,
        images = images,
        description = description,
        isOutOfStock = isOutOfStock,
        containerButton = containerButton,
        consumableButton = consumableButton,
        alerts = alerts,
        title = title,
        banner = banner,
        deliveryRange = newDeliveryRange,
        crossSell = crossSell,
        price = price,
        strikedPrice = strikedPrice,
        apiTracking = apiTracking
    )

}
