/*
 * Composable that draws the info vector icon tinted with InfoIconTint, taking its Modifier as the
 * lambda argument; it has no content description, so accessibility services treat it as
 * decorative.
 */
package app.envelope2

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.theme.InfoIconTint
import app.theme.themeMode
import com.lanbedor.kustom.R

internal val InfoIconLambda: @Composable (Modifier) -> Unit = {
    val icon = ImageVector.vectorResource(R.drawable.ic_info_24)
    val isDark = MaterialTheme.colors.themeMode.isDark
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = it,
        tint = InfoIconTint
    )
}
