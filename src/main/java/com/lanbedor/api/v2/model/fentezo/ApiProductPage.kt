/*
 * Gson model of a product detail page that mixes non-null and nullable fields read from the JSON.
 * All properties are vals, so copyWithNewDeliveryRange is how an updated delivery range gets in.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names; for example cta maps to button and tracking
 * maps to deprecatedTracking.
 */
@Keep
internal class ApiProductPage(
    @SerializedName("slug")
    val slug: String,

    @SerializedName("label")
    val label: ApiDeprecatedLabel?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("images")
    val images: List<ApiDeprecatedImage>,

    @SerializedName("price_block")
    val priceBlock: List<ApiDeprecatedTextBlock>?,

    @SerializedName("description_block")
    val descriptionBlock: List<ApiDeprecatedTextBlock>?,

    @SerializedName("delivery")
    val deliveryRange: DeliveryRange,

    @SerializedName("cta")
    val button: ApiProductPageCta,

    @SerializedName("out_of_stock")
    val isOutOfStock: Boolean,

    @SerializedName("cross_selling")
    val crossSell: ApiCrossSell?,

    @SerializedName("tracking")
    val deprecatedTracking: ApiDeprecatedTracking,

    @SerializedName("alerts")
    val alerts: List<ApiDeprecatedAlert>,

    @SerializedName("multi_choice_prices")
    val multiChoicePrices: ApiMultiChoicePrices?,

    @SerializedName("banners")
    val banner: List<ApiBanner>?
) {

    /**
     * Passes every other field to the constructor in order, so the new page shares its lists and
     * nested objects with this one; any new constructor parameter must be added here as well.
     */
    fun copyWithNewDeliveryRange(newDeliveryRange: DeliveryRange) =
        ApiProductPage(
            slug,
            label,
            title,
            images,
            priceBlock,
            descriptionBlock,
            newDeliveryRange,
            button,
            isOutOfStock,
            crossSell,
            deprecatedTracking,
            alerts,
            multiChoicePrices,
            banner
        )
}
