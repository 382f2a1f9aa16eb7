/*
 * Provides a composable eye icon that applies the modifier it is given and is tinted with the
 * surface palette's icon tint.
 */
package editor.state

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.toSurfacePalette

/**
 * No content description is given, so accessibility services treat the icon as decorative.
 */
internal val EyeIconContent: @Composable (Modifier) -> Unit = {
    val painter = painterResource(id = R.drawable.ic_eye_24)

    Icon(
        painter = painter,

        contentDescription = null,
        modifier = it,
        tint = MaterialTheme.colors.toSurfacePalette().iconTint
    )
}
