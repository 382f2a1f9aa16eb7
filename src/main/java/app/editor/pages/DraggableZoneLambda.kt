/*
 * A composable callback that renders a draggable zone through K0_2.a. Corner radius and elevation
 * come from the theme dimensions, and the enabled flag is read from themeState on every call. The
 * other zone composables and the zone info are wrapped in ComposeLambda2 and passed along as the
 * last argument.
 */
package app.editor.pages

import F.s
import M.f_2
import Q.G_2
import Q.K0_2
import Y.I0_2
import androidx.compose.runtime.Composable
import app.preview.ComposeLambda2
import app.gesture.DragZoneInfo
import app.theme.ThemeProvider
import q0.r_2

class DraggableZoneLambda(
    private val content: (s, DragZoneInfo, Int) -> Unit,
    private val bgState: G_2,
    private val themeState: I0_2<*>,
    private val zoneContent: @Composable () -> Unit,
    private val shape: @Composable () -> Unit,
    private val onStartedZone: @Composable () -> Unit,
    private val onStartedZone2: Int,
    private val tag: @Composable (s, DragZoneInfo) -> Unit
) {
    @Composable
    operator fun invoke(zoneScope: s, zoneInfo: DragZoneInfo) {
        // Only the top corners are rounded.
        val sheetShape = f_2.d(
            ThemeProvider.currentDimensions.cornerRadius,
            ThemeProvider.currentDimensions.cornerRadius,
            0.0f,
            0.0f
        )
        val elevation = ThemeProvider.currentDimensions.elevation
        // themeState's value must be a Boolean, or this cast fails during composition.
        val enabled = themeState.value as Boolean
        val scrimColor = r_2.i
        // content and bgState are passed through unchanged; the null and the two 0L arguments are
        // fixed on every call.
        K0_2.a(
            content,
            null,
            bgState,
            enabled,
            sheetShape,
            elevation,
            0L,
            0L,
            scrimColor,
            ComposeLambda2(zoneContent, shape, onStartedZone, onStartedZone2, tag, zoneInfo)
        )
    }
}
