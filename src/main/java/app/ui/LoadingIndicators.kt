/*
 * Holds the sizes, shape and animation spec for a small circular loading card, plus the two
 * composables that draw it. LoadingCard builds a 40.dp circle whose shadow depends on a derived
 * Boolean from OptionsSaveEvent. Its content crossfades through IndicatorContentLambda, which
 * calls back into LoadingSpinner for the false branch. LoadingSpinner derives a target value from
 * the same event, animates it, and hands it with a remembered Path to SpinnerCanvas for drawing.
 */
package app.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.config.SpinnerCanvas
import app.lambdas.ApplyLayoutsContinuation
import app.modifiers.IndicatorTransformLambda

object LoadingIndicators {
    val LoadingSize = 40.dp
    val SpacingSmall = 6.dp
    val SpacingMedium = 5.dp
    val SpacingLarge = 10.dp
    /**
     * CircleShape is a RoundedCornerShape with 50 percent corners, so the 40.dp box becomes a full
     * circle.
     */
    val LoadingShape: RoundedCornerShape = CircleShape
    val IndicatorRadius = 7.5.dp
    val IndicatorStrokeWidth = 2.5.dp
    /**
     * Spinner values move to each new target in 300 ms at constant speed, with no easing at either
     * end.
     */
    val ProgressAnimationSpec =
        tween<Float>(
            durationMillis = 300,
            easing = LinearEasing
        )

    @Composable
    fun LoadingCard(
        enableCount2: Boolean,
        state: OptionsSaveEvent,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colors.surface,
        predicate: Color = contentColorFor(color),
        onLongClick2: Boolean = false
    ) {
        // Keyed on both arguments, so the derived state is rebuilt when either one changes.
        // Between rebuilds, derivedStateOf recomputes only when the state it reads changes.
        val showCount = remember(enableCount2, state) {
            derivedStateOf(ApplyLayoutsContinuation(enableCount2, state, 1))
        }
        // Surfaces are tinted by the elevation overlay when the theme provides one
        val backgroundColor = LocalElevationOverlay.current?.apply(color, SpacingSmall) ?: color
        // The shadow exists only while the derived flag is true (6.dp). At 0.dp the card is drawn
        // flat.
        val elevation = if (showCount.value) SpacingSmall else 0.dp

        Box(
            modifier = modifier
                .size(LoadingSize)
                .inspectable(NoInspectorInfo) {
                    drawWithContent(ScrollLambda.Active)
                        .graphicsLayer(IndicatorTransformLambda(state, onLongClick2, 2))
                }
                .shadow(elevation, LoadingShape, clip = true)
                .background(backgroundColor, LoadingShape)
        ) {
            // The fade between the two indicator styles lasts 100 ms, shorter than the 300 ms
            // spinner animation.
            Crossfade(
                targetState = enableCount2,
                animationSpec = tween(durationMillis = 100),
                content = IndicatorContentLambda(predicate, state)
            )
        }
    }

    @Composable
    fun LoadingSpinner(
        state: OptionsSaveEvent,
        color: Color,
        modifier: Modifier
    ) {
        // Variant 0 of ProgressAlphaLambda yields 1.0 once the threshold is reached and 0.3 before
        // it.
        val progress = remember(state) { derivedStateOf(ProgressAlphaLambda(state, 0)) }
        // The State object itself, not its current value, is passed to SpinnerCanvas below.
        val progressPercent = animateFloatAsState(progress.value, ProgressAnimationSpec)
        // Created once per composition and reused across recompositions. Under the even-odd rule,
        // areas enclosed an even number of times are left unfilled.
        val viewModel = remember {
            Path().apply { fillType = PathFillType.EvenOdd }
        }

        Canvas(
            modifier = modifier.semantics(mergeDescendants = false, properties = ScrollLambda.Noop),
            onDraw = SpinnerCanvas(state, progressPercent, color, viewModel, 2)
        )
    }
}
