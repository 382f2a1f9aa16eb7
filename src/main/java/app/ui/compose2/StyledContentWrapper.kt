/*
 * Composable content that draws a material Button with the captured onClick, modifier, styling and
 * padding, passing null for the interaction source and border. The captured three-argument content
 * is wrapped in a ComposableSlot of kind 0, so it gets its own skip check.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Lambda

class StyledContentWrapper(private val onClick: () -> Unit, private val modifier: Modifier, private val enabled: Boolean, private val elevation: ButtonElevation, private val shape: Shape, private val colors: ButtonColors, private val contentPadding: PaddingValues, private val content: Function3<Any?, Composer, Int, Unit>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(arg1: Composer, arg2: Int) {
        // Skips when the masked flags equal 2 and the composer is skipping, for example arg2 = 2;
        // arg2 = 3 sets the lowest bit, so 3 and 11 is 3 and the button is always drawn.
        if ((arg2 and 11) == 2 && arg1.skipping) {
            arg1.skipToGroupEnd()
        } else {
            val buttonContent = composableLambda(arg1, -506069050, true, ComposableSlot(content, 0))
            val button: @Composable () -> Unit = {
                Button(onClick, modifier, enabled, null, elevation, shape, null, colors, contentPadding, buttonContent as @Composable RowScope.() -> Unit)
            }
            (button as (Composer, Int) -> Unit).invoke(arg1, 1)
        }
    }
}
