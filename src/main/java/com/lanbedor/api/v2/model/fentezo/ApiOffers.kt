/*
 * Gson model of a service page's offer block: optional title and subtitle, a non-null list of
 * packages and an optional delivery range.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiOffers(
    @SerializedName("title")
    val title: ApiDeprecatedTextBlock?,

    @SerializedName("subtitle")
    val subtitle: ApiDeprecatedTextBlock?,

    @SerializedName("packages")
    val packages: List<ApiPackage>,

    @SerializedName("delivery_range")
    val deliveryRange: DeliveryRange?
)
