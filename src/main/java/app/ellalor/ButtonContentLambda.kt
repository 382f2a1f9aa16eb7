/*
 * Renders a button's inner content as a column with an icon above its label, in one of two layouts
 * chosen by kind; the label string is resolved once and reused as the icon's content description.
 */
package app.ellalor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.modifier.verticalGap
import com.bumptech.glide.c_2

class ButtonContentLambda(
    private val labelResId: Int,
    private val iconResId: Int,
    private val kind: Int
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Kind 0 gives a compact layout: a centred column, a single-line label cut with an
        // ellipsis, 12sp text on a 16sp line height, and top padding taken from the theme's
        // spacing dimension.
        if (kind == 0) {
            val label = stringResource(labelResId)
            Column(verticalArrangement = Arrangement.Center) {
                Icon(painterResource(iconResId), label)
                Text(
                    text = label,
                    modifier = Modifier.padding(top = AppTheme.dimensions(currentComposer).spacing),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge.copy(fontSize = 12.sp, lineHeight = 16.sp)
                )
            }
        } else {
            // Every kind other than 0 lands here: the icon is fixed at 24dp and the label spans
            // the full width, centred, in the unmodified labelLarge style.
            Column {
                val label = stringResource(labelResId)
                Icon(painterResource(iconResId), label, Modifier.size(24.dp))
                // The gap between icon and label comes from this call with Modifier.verticalGap,
                // not from padding on the text.
                c_2.EmptyBox(currentComposer, Modifier.verticalGap())
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}
