/*
 * Public Gson model holding a short form and a long form of one text, each nullable.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiText(
    @SerializedName("short")
    val short: String?,
    @SerializedName("long")
    val long: String?
)
