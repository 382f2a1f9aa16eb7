/*
 * Converts a measured box size and a text item's layout settings into Compose text sizing and
 * placement values. Font size and line height are pixel amounts divided by the display's
 * scaledDensity to give sp, while padding is divided by density to give dp. The two alignment
 * mappers split an Anchor into a horizontal TextAlign and a vertical box Alignment.
 */
package app.gesture

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.HorizontalAlignment
import com.lanbedor.shared.custo.model.VerticalAlignment

/**
 * For a horizontal 300x100 box at scale 0.5 the base is 150px; with scaledDensity 3 that gives
 * 50.sp when no editable model is passed.
 */
fun textWidthDp(
    localContext: Context,
    effectiveBoxSize: IntSize,
    scale: Float,
    editableTextModel: ContentTextSlot.Editable?,
    isVertical: Boolean,
): TextUnit {
    // Vertical text is sized against the box height instead of its width.
    val width = if (isVertical) {
        effectiveBoxSize.height
    } else {
        effectiveBoxSize.width
    }
    val baseWidthPx = width * scale
    val modelSrcBoxPx = effectiveBoxSize.width
    // With an editable model, the base is multiplied by the box's width/height ratio and divided
    // by the slot's sizeRatio. For 300x100 with sizeRatio 3.0, 150 becomes 450 and then 150 again,
    // so the step cancels whenever the box already has the slot's ratio.
    val adjustedRotatedWidth =
        editableTextModel?.let { model ->
            val originalModelBitmapRatio = effectiveBoxSize.height
            val ratioOfAddedBox = modelSrcBoxPx.toFloat() / originalModelBitmapRatio.toFloat()
            val originalWidth = baseWidthPx * ratioOfAddedBox
            val originalSizeRatio: Double = model.layout.sizeRatio
            (originalWidth / originalSizeRatio).toFloat()
        } ?: baseWidthPx
    return (adjustedRotatedWidth / localContext.resources.displayMetrics.scaledDensity).sp
}

/**
 * The when covers every HorizontalAlignment value, so adding a value breaks compilation here until
 * it is mapped.
 */
fun horizontalAlignmentCode(textAnchor: Anchor): TextAlign =
    when (textAnchor.horizontalAnchor) {
        HorizontalAlignment.LEFT -> TextAlign.Left
        HorizontalAlignment.CENTER -> TextAlign.Center
        HorizontalAlignment.RIGHT -> TextAlign.Right
    }

fun lineHeightDp(localContext: Context, effectiveBoxSize: IntSize, lineCount: Int): TextUnit {
    val boundingRectHeight = effectiveBoxSize.height
    // A 120px box with 3 lines gives 40px per line, which is 20.sp at scaledDensity 2.
    val heightInPx = boundingRectHeight.toFloat() / lineCount
    return (heightInPx / localContext.resources.displayMetrics.scaledDensity).sp
}

/**
 * Every vertical anchor keeps the content centred horizontally.
 */
fun verticalAlignment(textAnchor: Anchor): Alignment =
    when (textAnchor.verticalAnchor) {
        VerticalAlignment.TOP -> Alignment.TopCenter
        VerticalAlignment.MIDDLE -> Alignment.Center
        VerticalAlignment.BOTTOM -> Alignment.BottomCenter
    }

/**
 * If the text is multiline, apply a horizontal padding of 3% of the box side
 */
fun Modifier.setTextPadding(
    context: Context,
    effectiveBoxSize: IntSize,
    editableTextModel: ContentTextSlot.Editable?,
    isVertical: Boolean,
): Modifier {
    // Single-line and non-editable text keep the modifier unchanged.
    if (editableTextModel == null || editableTextModel.linesCount == 1) return this
    // The side used is the opposite of textWidthDp's. A horizontal 300x100 box takes 100, giving
    // 3px, or 1.5dp on each side at density 2.
    val boxWidth = if (isVertical) {
        effectiveBoxSize.width
    } else {
        effectiveBoxSize.height
    }
    val paddingPx = (boxWidth.toDouble() * .03).toFloat()
    val paddingDp = paddingPx / context.resources.displayMetrics.density
    return this.padding(horizontal = paddingDp.dp)
}
