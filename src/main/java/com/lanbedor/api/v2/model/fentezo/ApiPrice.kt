/*
 * Gson model pairing an optional amount with an optional selected flag, both left null when the
 * JSON omits them.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.lanbedor.api.v2.model.ApiAmount
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiPrice(
    @SerializedName("amount")
    val amount: ApiAmount?,
    @SerializedName("is_selected")
    val isSelected: Boolean?
)
