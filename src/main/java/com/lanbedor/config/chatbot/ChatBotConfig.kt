/*
 * Holds four on/off flags read by Gson; the JSON keys "cart" and "draft" fill chat and bot.
 */
package com.lanbedor.config.chatbot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatBotConfig(
    @SerializedName("profile") val profile: Boolean,
    @SerializedName("cart") val chat: Boolean,
    @SerializedName("draft") val bot: Boolean,
    @SerializedName("custo") val custo: Boolean
)
