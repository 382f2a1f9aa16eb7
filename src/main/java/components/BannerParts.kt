@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

/** A banner's label (row content): the plain [text], filling the room the row leaves. */
class LabelContent(private val text: String, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val rowScope = scope as RowScope
        val content: @Composable () -> Unit = { Text(text, with(rowScope) { Modifier.weight(1f) }) }
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
        return Unit
    }
}

/** A layout of [width] x [height] dp; its children are measured within that size and placed at its top-left corner. */
class SpacedMeasurePolicy(private val width: Float, private val height: Float) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val w = constraints.constrainWidth(width.dp.roundToPx())
        val h = constraints.constrainHeight(height.dp.roundToPx())
        val placeables = measurables.map { it.measure(Constraints(maxWidth = w, maxHeight = h)) }
        return layout(w, h) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

/** Sizes of a button (dp as Float, text sizes in sp). */
class ButtonDimensions(
    val height: Float,
    val minWidth: Float,
    val cornerRadius: Float,
    val textSize: TextUnit,
    val iconSize: TextUnit,
    val horizontalPadding: Float,
    val verticalPadding: Float
)

/** A button's content colour: [standard] is the text on the primary colour. */
class ButtonColorSet private constructor() {
    fun contentColor(composer: Composer): Long = composer.consume(LocalColors).onPrimary.value.toLong()

    companion object {
        val standard = ButtonColorSet()
    }
}
