package texteditor

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valnoro.polabox.R
import theme.appDimens

/** The button under the text pages that opens the list of pages. */
@Composable
fun PageIndicatorButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The padding comes after the caller's modifier, so it sits inside any size or padding the
    // caller sets.
    IconButton(onClick = onClick, modifier = modifier.padding(bottom = appDimens().spacingM)) {
        // The content description comes from the next_button string, and screen readers announce
        // that text.
        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = stringResource(R.string.next_button))
    }
}
