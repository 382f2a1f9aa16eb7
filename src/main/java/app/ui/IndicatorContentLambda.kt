/*
 * Draws the centered content of the loading card for one Boolean value: a spinning Material
 * indicator when it is true, or the state-driven LoadingIndicators.LoadingSpinner when it is
 * false. Crossfade in LoadingCard calls it once per target value, so both branches can be composed
 * together while the fade runs.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class IndicatorContentLambda(
    private val color: Color,
    private val state: OptionsSaveEvent,
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(enableCount: Boolean) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Outer diameter of the ring including its stroke: (7.5.dp + 2.5.dp) * 2 = 20.dp. Both
            // branches use it, so they are the same size when they swap.
            val cardPadding =
                (LoadingIndicators.IndicatorRadius + LoadingIndicators.IndicatorStrokeWidth) * 2
            if (enableCount) {
                CircularProgressIndicator(
                    modifier = Modifier.size(cardPadding),
                    color = color,
                    strokeWidth = LoadingIndicators.IndicatorStrokeWidth
                )
            } else {
                LoadingIndicators.LoadingSpinner(
                    state = state,
                    color = color,
                    modifier = Modifier.size(cardPadding)
                )
            }
        }
    }
}
