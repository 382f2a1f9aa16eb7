/*
 * Composable extension that shows a LabeledButton labeled with the string resource, passes each
 * click to onClick, and pads the button's end by the theme's current horizontal padding.
 */
package app.telrozo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider
import components.LabeledButton

@Composable
fun F.d0_2.SmilyTopAppBarLambda(titleRes: Int, onClick: () -> Unit) {
    LabeledButton(
        stringResource(titleRes),
        { onClick() },
        modifier = Modifier.padding(end = ThemeProvider.currentDimensions.horizontalPadding),
    )
}
