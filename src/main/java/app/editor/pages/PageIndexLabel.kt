/*
 * Animated-content body that shows the integer p2 as a one-line number centred in a rounded badge
 * with surface container and text colors. The badge is at least the indicator size in both
 * directions and grows wider for longer numbers, with 2 dp side padding. The parameters p1 and p4
 * are not read.
 */
package app.editor.pages

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorTokens
import app.theme.Dimensions

/** Label for current page number. */
object PageIndexLabel : (AnimatedContentScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val size = Dimensions.current.indicatorSize
        // A corner radius of half the minimum size makes a one-digit badge a circle; for example,
        // a 16 dp size gives an 8 dp radius. Wider badges become pills.
        Box(
            modifier = Modifier
                .widthIn(min = size)
                .heightIn(min = size)
                .background(
                    ColorTokens.toSurfacePalette(MaterialTheme.colorScheme).container.surface(),
                    RoundedCornerShape(size / 2f),
                )
                .padding(horizontal = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The 8 sp font with a 9 sp line height keeps the number inside the small badge.
            Text(
                text = p2.toString(),
                modifier = Modifier,
                color = ColorTokens.toSurfacePalette(MaterialTheme.colorScheme).content.text(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge.copy(fontSize = 8.sp, lineHeight = 9.sp),
            )
        }
    }
}
