package navigation

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * A navigation row: the first child at the start, the last at the end, and the ones between
 * centred in the full width, each centred vertically. The row takes the full width.
 */
object NavigationRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.sumOf { it.width }
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                val x = when {
                    index == 0 -> 0
                    index == placeables.lastIndex -> width - placeable.width
                    else -> (width - placeable.width) / 2
                }
                placeable.placeRelative(x, (height - placeable.height) / 2)
            }
        }
    }
}
