package app.custo.editor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import app.theme.IconOnAccent
import app.theme.actionColors
import app.theme.elevationColors
import app.theme.iconColors

/**
 * Modifier order matters. The shadow comes first, then the clip, so the rectangular background fills only the
 * circle. Padding comes last, so it insets the glyph inside the filled circle. The icon is
 * decorative, so screen readers skip it.
 */
internal val RemovePagesTrashIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_trash_16),
        contentDescription = null,
        modifier = Modifier
            .shadow(
                elevation = AppTheme.dimens.elevation,
                shape = CircleShape,
                ambientColor = MaterialTheme.colors.elevationColors.surface.shadow,
                spotColor = MaterialTheme.colors.elevationColors.surface.shadow,
            )
            .clip(CircleShape)
            .background(MaterialTheme.colors.actionColors.primary.background, RectangleShape)
            .padding(AppTheme.dimens.padding),
        tint = IconOnAccent,
    )
}

/**
 * Decorative as well, with no content description, and tinted with the secondary icon colour.
 */
internal val RemovePagesInfoIcon: @Composable (Modifier) -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_info_24),
        contentDescription = null,
        modifier = it,
        tint = MaterialTheme.colors.iconColors.secondary,
    )
}
