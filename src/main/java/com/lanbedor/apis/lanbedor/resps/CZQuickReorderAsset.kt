/*
 * Holds one nullable string that Gson reads from the JSON key 3x.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZQuickReorderAsset(@SerializedName("3x") val x3: String?)
