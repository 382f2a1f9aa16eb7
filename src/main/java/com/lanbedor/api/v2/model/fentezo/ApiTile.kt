/*
 * Gson model of one tile in ApiSection.tiles; every field except alerts is nullable, so a tile may
 * leave out any of them.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.PagifyApiImage

/**
 * price and strikedPrice are ApiPrices, and gerPriceFromCurrency reduces each one to the string
 * for the settings currency; the image key fills images.
 */
@Keep
internal class ApiTile(
    @SerializedName("action")
    val action: ApiDeprecatedAction?,

    @SerializedName("alerts")
    val alerts: List<ApiAlert>,

    @SerializedName("background_color")
    val backgroundColor: ApiAdaptativeColor?,

    @SerializedName("button")
    val button: ApiButton?,

    @SerializedName("image")
    val images: PagifyApiImage?,

    @SerializedName("label")
    val label: ApiLabel?,

    @SerializedName("on_click")
    val onClick: ApiDestination?,

    @SerializedName("is_out_of_stock")
    val isOutOfStock: Boolean?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("price")
    val price: ApiPrices?,

    @SerializedName("striked_price")
    val strikedPrice: ApiPrices?,

    @SerializedName("text1")
    val text1: String?,

    @SerializedName("text2")
    val text2: String?,

    @SerializedName("text3")
    val text3: String?,

    @SerializedName("text4")
    val text4: String?,
)
