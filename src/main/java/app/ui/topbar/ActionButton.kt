package app.ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** A screen's top bar: [icon] (closing or going back, by [onClick]), the [text] title and [actions]. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    icon: ImageVector,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(text) },
        navigationIcon = {
            IconButton(onClick = onClick) { Icon(icon, contentDescription = null) }
        },
        actions = actions,
    )
}
