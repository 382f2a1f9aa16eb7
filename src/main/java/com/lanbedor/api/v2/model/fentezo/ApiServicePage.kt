/*
 * Gson model of a service page built from blocks that are all nullable, so a response can carry
 * any subset of them.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The offer key holds one ApiOffers object, and its packages list holds the separate ApiPackage
 * entries.
 */
@Keep
internal class ApiServicePage(
    @SerializedName("type")
    val type: String?,

    @SerializedName("header")
    val header: ApiHeader?,

    @SerializedName("offer")
    val offers: ApiOffers?,

    @SerializedName("steps")
    val steps: ApiSteps?,

    @SerializedName("description")
    val description: ApiDescription?,

    @SerializedName("activation")
    val activation: ApiActivation?,

    @SerializedName("hero_image")
    val heroImage: ApiHeroImage?,

    @SerializedName("tracking")
    val tracking: ApiDeprecatedTracking?
)
