/*
 * A composable lambda that shows a title and a subtitle with a modifier. Kind 0 uses LabeledText,
 * and any other kind passes the same three values to z_2.c.
 */
package app.pickup.schedule

import androidx.activity.z_2
import androidx.compose.runtime.Composable
import app.util2.LabeledText
import k0.Modifier2

class StringContentLambda(
    private val title: String,
    private val subtitle: String,
    private val modifier: Modifier2,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> LabeledText(title, subtitle, modifier)
            else -> z_2.c(title, subtitle, modifier)
        }
    }
}
