/*
 * A saved card response whose paymentToken Gson reads from payment_token.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZProcessOutSavedCard(@SerializedName("payment_token") val paymentToken: String)
