/*
 * Gson model holding one optional integer, read from the kustom_version key.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class CustoInfo(
    @SerializedName("kustom_version")
    val version: Int?
)
