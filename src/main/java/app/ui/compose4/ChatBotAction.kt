/*
 * Shows the chat-bot icon in an IconButton and forwards taps to the caller.
 */
package app.ui.compose4

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import com.valnoro.polabox.R

/** The top-bar button that opens the chat bot. */
@Composable
fun ChatBotAction(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The icon carries the chat-bot title as its content description, so screen readers
        // announce it.
        Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_chatbot_24), contentDescription = stringResource(R.string.chat_bot_title))
    }
}
