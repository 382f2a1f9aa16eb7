/*
 * Composable that draws the help-circle icon in the theme's icon color, with the accessibility
 * help string as its content description so screen readers announce it.
 */
package app.recap.payment

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources8.Drawables
import app.resources8.StringResources
import app.theme.iconColors

internal val HelpIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(Drawables.icon_help_circle),
        contentDescription = stringResource(StringResources.accessibility_help),
        tint = MaterialTheme.colors.iconColors.value.iconColor
    )
}
