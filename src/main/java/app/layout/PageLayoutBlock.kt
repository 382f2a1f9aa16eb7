/*
 * Bundles four unrelated callbacks behind one (Any?) -> Unit object: binding cell views into a
 * page, placing measured children, drawing an animated checkbox and filling a lazy list. Each
 * constructor fixes kind and stores its arguments in six untyped slots. invoke casts them back by
 * kind, so each constructor's slot order and its branch's casts must stay in step.
 */
package app.layout

import F.p_2
import F.r_2
import Q.K_2
import Q.M_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.widget.ConstraintSet
import app.cell.CellItemModel
import app.cell.CellLayout
import app.inspiration.InspirationBlock
import app.inspiration.InspirationItem
import app.inspiration.InspirationState
import com.lanbedor.kustom.ui.page.PageLayout
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max

/**
 * Only the secondary constructors reach the private one, so kind is always 0 to 3. For kind 0,
 * fifth and sixth are always null. A wrong slot type only shows up as a ClassCastException inside
 * invoke.
 */
@Suppress("UNCHECKED_CAST")
class PageLayoutBlock private constructor(
    // Selects which of the bundled blocks this instance runs.
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
) : (Any?) -> Unit {

    constructor(
        layout: PageLayout,
        pageKey: String,
        elements: List<CellItemModel>,
        views: ArrayList<CellLayout>,
    ) : this(0, layout, pageKey, elements, views, null, null)

    /**
     * measureScope goes to second and measurables to third, the reverse of the parameter order.
     * The IntRefs are read at placement time, so later writes to them are seen.
     */
    constructor(
        placeables: Array<Placeable?>,
        measurables: List<Measurable>,
        measureScope: MeasureScope,
        boxWidth: Ref.IntRef,
        boxHeight: Ref.IntRef,
        measurePolicy: r_2,
    ) : this(1, placeables, measureScope, measurables, boxWidth, boxHeight, measurePolicy)

    constructor(
        cache: K_2,
        boxColor: State<Color>,
        borderColor: State<Color>,
        checkColor: State<Color>,
        checkFraction: State<Float>,
        crossCenterGravitation: State<Float>,
    ) : this(2, cache, boxColor, borderColor, checkColor, checkFraction, crossCenterGravitation)

    /**
     * state goes first and inspirations third, not in parameter order.
     */
    constructor(
        inspirations: List<*>,
        state: InspirationState,
        onItemClick: (Any?) -> Unit,
        onAction: () -> Unit,
        onItemToggle: (Any?) -> Unit,
        selectedItems: Set<*>,
    ) : this(3, state, onItemClick, inspirations, onAction, onItemToggle, selectedItems)

    /**
     * arg must be the receiver its branch casts to (ConstraintSet, PlacementScope, DrawScope or
     * LazyListScope), or the cast throws.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val constraintSet = arg as ConstraintSet
                val layout = first as PageLayout
                val elements = third as List<CellItemModel>
                val views = fourth as List<CellLayout>
                val pageKey = second as String
                // Always null for kind 0, so bindCells gets null for both callbacks.
                val firstCallback = fifth as ((Any?, Any?) -> Unit)?
                val secondCallback = sixth as ((Any?, Any?) -> Unit)?
                // Reuse existing views where possible, create the missing ones.
                elements.forEachIndexed { index, element ->
                    if (index < views.size) {
                        // Matched by position: with 5 elements and 3 views, indices 0 to 2 rebind
                        // existing views and 3 and 4 get new CellLayouts.
                        val view = views[index]
                        view.bindCells(pageKey, element, firstCallback, secondCallback)
                        LayoutUtils.applyLayout(view, constraintSet, element.layout)
                    } else {
                        val context = layout.context
                        val view = CellLayout(context)
                        view.bindCells(pageKey, element, firstCallback, secondCallback)
                        layout.addElementView(view, constraintSet, element.layout)
                    }
                }
                // Runs only after every element is bound, starting at the element count: 3
                // elements and 5 views pass 3.
                layout.removeViewsFrom(elements.size, views)
            }
            1 -> {
                val placementScope = arg as Placeable.PlacementScope
                val placeables = first as Array<Placeable?>
                var index = 0
                // Placeables and measurables are paired by index, so measurables needs at least as
                // many entries.
                for (placeable in placeables) {
                    // Every entry must be filled by now; a null makes this cast throw.
                    placeable as Placeable
                    p_2.b(
                        placementScope,
                        placeable,
                        (third as List<Measurable>)[index],
                        (second as MeasureScope).layoutDirection,
                        (fourth as Ref.IntRef).element,
                        (fifth as Ref.IntRef).element,
                        (sixth as r_2).a,
                    )
                    index++
                }
            }
            2 -> {
                val drawScope = arg as DrawScope
                // Draws the box, then the animated check mark.
                with(drawScope) {
                    // Floored to whole pixels; the same width serves the border and the check
                    // mark.
                    val strokeWidthPx = floor(M_2.d.toPx())
                    val boxColor = (second as State<Color>).value
                    val borderColor = (third as State<Color>).value
                    val radius = M_2.e.toPx()
                    val halfStrokeWidth = strokeWidthPx / 2.0f
                    val boxStroke = Stroke(width = strokeWidthPx)
                    // Only the width is read, so a square of that side is drawn whatever the
                    // height.
                    val boxSize = size.width
                    if (boxColor == borderColor) {
                        drawRoundRect(
                            boxColor,
                            size = Size(boxSize, boxSize),
                            cornerRadius = CornerRadius(radius, radius),
                            style = Fill,
                        )
                    } else {
                        // The fill is inset by one stroke width and its radius shrinks by the
                        // same, never below zero: side 20, stroke 2, radius 3 gives a 16 square at
                        // (2, 2) with radius 1.
                        val innerSize = boxSize - 2 * strokeWidthPx
                        val innerRadius = max(0.0f, radius - strokeWidthPx)
                        drawRoundRect(
                            boxColor,
                            topLeft = Offset(strokeWidthPx, strokeWidthPx),
                            size = Size(innerSize, innerSize),
                            cornerRadius = CornerRadius(innerRadius, innerRadius),
                            style = Fill,
                        )
                        // A stroke is centred on its outline, so a half-stroke offset puts the
                        // outer edge on the bounds: side 20, stroke 2 gives an 18 square at (1, 1)
                        // painting 0 to 20.
                        val borderSize = boxSize - strokeWidthPx
                        val borderRadius = radius - halfStrokeWidth
                        drawRoundRect(
                            borderColor,
                            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                            size = Size(borderSize, borderSize),
                            cornerRadius = CornerRadius(borderRadius, borderRadius),
                            style = boxStroke,
                        )
                    }
                    val checkColor = (fourth as State<Color>).value
                    val checkFraction = (fifth as State<Float>).value
                    val crossCenterGravitation = (sixth as State<Float>).value
                    val checkStroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
                    val width = size.width
                    // Points are fractions of the width. At gravitation 0 the path runs (0.2,
                    // 0.5), (0.4, 0.7), (0.8, 0.3), a tick. At 1 every point has y 0.5, a straight
                    // bar.
                    val crossX = lerp(0.4f, 0.5f, crossCenterGravitation)
                    val crossY = lerp(0.7f, 0.5f, crossCenterGravitation)
                    val leftY = lerp(0.5f, 0.5f, crossCenterGravitation)
                    val rightY = lerp(0.3f, 0.5f, crossCenterGravitation)
                    val cache = first as K_2
                    cache.a.reset()
                    cache.a.moveTo(0.2f * width, leftY * width)
                    cache.a.lineTo(crossX * width, crossY * width)
                    cache.a.lineTo(0.8f * width, width * rightY)
                    cache.b.setPath(cache.a, false)
                    cache.c.reset()
                    // Only the first checkFraction of the length is requested: 0 gives nothing,
                    // 0.5 the first half, 1 the whole mark.
                    cache.b.getSegment(0.0f, cache.b.length * checkFraction, cache.c)
                    drawPath(cache.c, checkColor, style = checkStroke)
                }
            }
            else -> {
                // Reached by any kind other than 0 to 2, which only the kind 3 constructor
                // produces.
                val lazyListScope = arg as LazyListScope
                // A single header item; its fixed key must stay unique within the list.
                lazyListScope.item(key = "InspirationBlock", contentType = "InspirationBlock") {
                    InspirationBlock()
                }
                val inspirations = third as List<*>
                val state = first as InspirationState
                val onItemClick = second as (Any?) -> Unit
                val onAction = fourth as () -> Unit
                val onItemToggle = fifth as (Any?) -> Unit
                val selectedItems = sixth as Set<*>
                // Each item receives the whole list and its index rather than the entry itself.
                lazyListScope.items(inspirations.size) { index ->
                    InspirationItem(inspirations, state, onItemClick, onAction, onItemToggle, selectedItems, index)
                }
            }
        }
    }
}
