package app.chatbot

import android.content.SharedPreferences
import chatbot.CartType

/**
 * Tells whether the chat bot is offered, from the consent the user gave to its service
 * (UsercentricsHelper stores it as "isHelloMyBotEnabled").
 */
class ChatBotRepository(private val preferences: SharedPreferences) {

    fun isEnabled(cartType: CartType): Boolean = when (cartType) {
        CartType.CART -> preferences.getBoolean("isHelloMyBotEnabled", false)
    }
}
