/*
 * Provides a modifier extension that adds vertical scrolling, with rememberScrollState keeping the
 * scroll position across recompositions.
 */
package app.ui.chatbot

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ConditionalModifier {
    val VERTICAL_SCROLL: @Composable Modifier.() -> Modifier = {
        verticalScroll(rememberScrollState())
    }
}
