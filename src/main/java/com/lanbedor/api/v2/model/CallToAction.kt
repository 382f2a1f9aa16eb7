/*
 * Gson model of a call to action: its text and a navigation link.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CallToAction(
        @SerializedName("text")             val text: String,
        @SerializedName("navigation_link")  val link: NavigationLink
)
