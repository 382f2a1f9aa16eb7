/*
 * Draws a Material button with a text label from arguments whose use is gated by a bit mask of
 * defaults. Optional ButtonDimensions supply the minimum size, corner radius, padding and text
 * size; without them the Material defaults and a 4 dp corner apply. The content is a composable
 * lambda that is invoked at once as a plain function of the given composer.
 */
package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import components.ButtonColorSet
import components.ButtonDimensions

/**
 * The app's text button in compiled form. A bit set in [defaults] (one per argument, in order)
 * means that argument's default: enabled, the material shape, colours and elevation.
 */
object Buttons {
    @Suppress("UNCHECKED_CAST")
    fun button(
        text: String,
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        dimensions: ButtonDimensions?,
        colorSet: ButtonColorSet?,
        shape: Shape?,
        border: BorderStroke?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // True when the argument at position bit was passed, that is when its bit in defaults is
        // clear; positions count from text as 0, so enabled is 3 and elevation is 9. With defaults
        // = 8 only bit 3 is set, so set(3) is false and the button is enabled whatever enabled
        // says.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            var sized = modifier ?: Modifier
            if (dimensions != null) {
                // defaultMinSize applies only where the incoming constraints leave the size open,
                // so a sized modifier or long text can still make the button larger.
                sized = sized.defaultMinSize(dimensions.minWidth.dp, dimensions.height.dp)
            }
            Button(
                onClick = { onClick() },
                modifier = sized,
                enabled = if (set(3)) enabled else true,
                elevation = if (set(9) && elevation != null) elevation else ButtonDefaults.elevation(),
                shape = if (set(6) && shape != null) shape else if (dimensions != null) RoundedCornerShape(dimensions.cornerRadius.dp) else RoundedCornerShape(4.dp),
                border = if (set(7)) border else null,
                colors = if (set(8) && colors != null) colors else ButtonDefaults.buttonColors(),
                contentPadding = if (dimensions != null) PaddingValues(dimensions.horizontalPadding.dp, dimensions.verticalPadding.dp) else ButtonDefaults.ContentPadding
            ) {
                // The text size comes from dimensions only; without them Text keeps the theme's
                // style.
                if (dimensions != null) Text(text, fontSize = dimensions.textSize) else Text(text)
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
