/*
 * Composes the font option title: IconLayout pairs the ic_type2_24 drawable with the
 * font_option_title string, both resolved from resources during composition.
 */
package app.custo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.ui.lambdas.IconLayout

@Composable
fun fontOptionTitle() {
    IconLayout(
        icon = painterResource(id = DrawableResources.ic_type2_24),
        text = stringResource(id = StringResources.font_option_title),
    )
}
