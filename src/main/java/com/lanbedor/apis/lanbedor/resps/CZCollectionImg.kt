/*
 * Collection image styling; Gson reads backgroundColor from the JSON key background_color.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZCollectionImg(@SerializedName("background_color") val backgroundColor: String?,
                           val icon: CZResCatalogAsset?)
