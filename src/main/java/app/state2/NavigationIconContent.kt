/*
 * Draws a navigation icon chosen by an id: id 0 shows a back arrow, and any other id shows a
 * close-circle drawable. Each icon gets a localized content description and a tint from the
 * current Material color scheme.
 */
package app.state2

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.fentezo.ui.getArrowBackIcon
import app.resources8.Drawables
import app.resources8.StringResources
import app.theme.asAlbumColors
import app.theme.asLayerPalette

class NavigationIconContent(private val id: Int) {
    @Composable
    operator fun invoke() {
        // Only 0 is matched explicitly, so CLOSE (1) and any unknown id fall through to the close
        // icon.
        when (id) {
            0 -> Icon(
                imageVector = getArrowBackIcon(),
                contentDescription = stringResource(StringResources.back),
                tint = MaterialTheme.colorScheme.asAlbumColors.palette.backIcon,
            )

            else -> Icon(
                painter = painterResource(Drawables.ic_close_circle),
                contentDescription = stringResource(StringResources.cta_close),
                tint = MaterialTheme.colorScheme.asLayerPalette.palette.closeIcon,
            )
        }
    }

    companion object {
        val BACK = NavigationIconContent(0)
        val CLOSE = NavigationIconContent(1)
    }
}
