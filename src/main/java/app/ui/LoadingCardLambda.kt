/*
 * Wraps one call to LoadingIndicators.LoadingCard as a no-argument composable, passing its
 * captured values straight through: contentColor becomes the card's content color and clickable
 * becomes its onLongClick2 flag.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class LoadingCardLambda(
    private val enabled: Boolean,
    private val state: OptionsSaveEvent,
    private val modifier: Modifier,
    private val color: Color,
    private val contentColor: Color,
    private val clickable: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LoadingIndicators.LoadingCard(
            enableCount2 = enabled,
            state = state,
            modifier = modifier,
            color = color,
            predicate = contentColor,
            onLongClick2 = clickable
        )
    }
}
