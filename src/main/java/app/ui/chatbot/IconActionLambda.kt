/*
 * Draws either an action button or a tinted calendar icon, chosen by an integer variant, with the
 * same click callback and enabled flag given to both.
 */
package app.ui.chatbot

import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valnoro.polabox.R as DesignSystemR
import app.theme.ColorTokens
import app.ui.action.ActionButton
import app.ui.modifier.withCondition

class IconActionLambda(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        // Variant 0 gives ActionButton; any other value, such as 1 or -1, gives the icon, which is
        // clickable only while enabled is true.
        when (variant) {
            0 -> ActionButton(enabled, onClick)
            else -> Icon(
                b_2.l0(DesignSystemR.drawable.ic_calendar_16),
                contentDescription = null,
                modifier = Modifier.withCondition(enabled) { clickable(onClick = onClick) },
                tint = ColorTokens.toAccentPalette(MaterialTheme.colors).icon.tint
            )
        }
    }
}
