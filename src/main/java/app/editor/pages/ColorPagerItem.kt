/*
 * Draws one page of a color pager as a circular swatch filled with the color at the page index,
 * outlined faintly and transformed by a per-page graphics layer. Tapping a swatch launches an
 * animated scroll to its page in the given scope. The pager passes the page index as p2, which
 * must be a valid index into colors.
 */
package app.editor.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.editor.drawing.ColorOutlineDrawer
import app.editor.transforms.PagerLayerTransform
import app.theme.ColorTokens
import app.util.ColorUtils
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

public class ColorPagerItem(
    private val itemSpacing: Float,
    private val pagerState: PagerState,
    private val colors: ImmutableList<ColorDefinition>,
    private val scope: CoroutineScope,
) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val borderColor = ColorTokens.toLayerPalette(MaterialTheme.colorScheme).content.main().copy(alpha = 0.15f)
        // One dp converted to pixels for the outline stroke; at density 2.75 the stroke is 2.75 px
        // wide.
        val color = 1f * LocalContext.current.resources.displayMetrics.density
        val stroke = Stroke(width = color)
        // Graphics layer block for this page, recreated when the pager state or page changes.
        val layerBlock = remember(pagerState, p2) {
            PagerLayerTransform(p2, 2, pagerState)
        }
        Box(
            modifier = Modifier
                .size(itemSpacing.dp)
                .aspectRatio(1f)
                .graphicsLayer(layerBlock)
                .clip(RoundedCornerShape((itemSpacing / 2f).dp))
                .background(ColorUtils.hexToColor(colors[p2].themeColorHex), RectangleShape)
                .drawBehind(ColorOutlineDrawer(borderColor, stroke, 1))
                .clickable(onClick = ScrollToPageAction(scope, pagerState, p2, 0)),
        )
    }
}
