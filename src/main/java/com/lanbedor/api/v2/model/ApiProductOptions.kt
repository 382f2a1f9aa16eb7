/*
 * Gson model grouping one bundle option with the list of product options.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiProductOptions (
        @SerializedName("bundle_option")   val bundleOption: BundleOption,
        @SerializedName("product_options") val productOptions: List<ApiProductOption>
)
