/*
 * Gson model of one package in ApiOffers.packages, with image, label, several text blocks and two
 * calls to action, all nullable.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The image property is read from the JSON key mobile_images, because the SerializedName
 * annotations set the keys, not the property names.
 */
@Keep
internal class ApiPackage(
    @SerializedName("mobile_images")
    val image: ApiDeprecatedImage?,

    @SerializedName("label")
    val label: ApiDeprecatedLabel?,

    @SerializedName("title")
    val title: ApiDeprecatedTextBlock?,

    @SerializedName("subtitle")
    val subtitle: ApiDeprecatedTextBlock?,

    @SerializedName("description")
    val description: ApiDeprecatedTextBlock?,

    @SerializedName("price")
    val price: ApiDeprecatedTextBlock?,

    @SerializedName("cta_1")
    val cta1: ApiServiceCallToAction?,

    @SerializedName("cta_2")
    val cta2: ApiServiceCallToAction?
)
