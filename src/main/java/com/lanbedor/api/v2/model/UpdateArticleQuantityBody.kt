/*
 * JSON body holding the article quantity to set, under the quantity key.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateArticleQuantityBody(@SerializedName("quantity") val quantity: Int)
