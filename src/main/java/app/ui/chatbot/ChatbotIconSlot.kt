/*
 * Supplies the chatbot icon as a ready-made composable slot, drawn with no content description and
 * tinted with the accent palette's icon tint.
 */
package app.ui.chatbot

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorTokens
import com.valnoro.polabox.R

object ChatbotIconSlot {
    val CHATBOT_ICON: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_chatbot_24),
            contentDescription = null,
            tint = ColorTokens.toAccentPalette(MaterialTheme.colors).icon.tint
        )
    }
}
