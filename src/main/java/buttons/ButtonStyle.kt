package buttons

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.appDimens

/** The colours, shadow and corners of one kind of button, taken from the current theme. */
class ButtonStyle(
    private val background: (Colors) -> Color,
    private val content: (Colors) -> Color,
    private val shadow: Dp,
) {
    @Composable
    fun backgroundColor(): Color = background(MaterialTheme.colors)

    @Composable
    fun contentColor(): Color = content(MaterialTheme.colors)

    /** The ripple takes the content colour, so it shows on the button's own background. */
    @Composable
    fun rippleColor(): Color = contentColor()

    @Composable
    fun elevation(): Dp = shadow

    @Composable
    fun cornerRadius(): Dp = appDimens().cornerRadius
}
