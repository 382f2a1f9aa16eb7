/*
 * Gson model of the button used as cta1 and cta2 in ApiPackage, holding text, a navigation link
 * and tracking properties.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiServiceCallToAction(
    @SerializedName("text")
    val text: String,

    @SerializedName("navigation_link")
    val apiDestination: ApiDeprecatedDestination,

    @SerializedName("tracking_properties")
    val trackingProperties: Map<String, String>
)
