/*
 * Gson model holding a single availability string declared non-null.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class MetaData(
    @SerializedName("availability")
    val availability: String
)
