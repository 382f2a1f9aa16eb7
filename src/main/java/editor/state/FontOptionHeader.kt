/*
 * Shows the header icon for the font option.
 */
package editor.state

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

/**
 * The icon uses the font option title string as its content description.
 */
@Composable
internal fun FontOptionHeader() {
    Icon(
        painterResource(R.drawable.ic_type2_24),
        stringResource(R.string.font_option_title),
    )
}
