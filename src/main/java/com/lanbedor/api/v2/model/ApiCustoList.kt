/*
 * Gson model wrapping the switch_tags list of ApiCustoInfo entries, with a lookup by tag.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiCustoList(
    @SerializedName(value = "switch_tags")
    val custos: List<ApiCustoInfo>) {

    /**
     * Returns the first entry whose tag equals productTag exactly, so with duplicates the earliest
     * entry wins; an empty list or no match gives null.
     */
    fun getCustoInfo(productTag : String): ApiCustoInfo? {
        return custos.firstOrNull { it.tag == productTag }
    }
}
