/*
 * Gson model holding one nullable version number, read from "kustom_version".
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CustoInfo (
        @SerializedName("kustom_version") val version: Int?
)
