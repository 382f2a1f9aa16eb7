/*
 * Builds a flat Material top app bar in the surface colours, with a one-line h4 title that ends in
 * an ellipsis when too long, an optional back button at the start and the caller's actions at the
 * end.
 */
package toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valnoro.polabox.R

/**
 * A screen's top bar: its title, a navigation button when both [onBack] and [navigationIcon] are
 * given, and the [actions] at the end.
 */
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    navigationIcon: ImageVector? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The navigation slot is filled only when both the callback and the icon are given; if either
    // is null, TopAppBar gets null and shows no navigation button.
    val navigation: (@Composable () -> Unit)? = if (onBack != null && navigationIcon != null) {
        {
            IconButton(onClick = onBack) {
                // The icon's content description comes from R.string.back, so screen readers name
                // the button.
                Icon(imageVector = navigationIcon, contentDescription = stringResource(R.string.back))
            }
        }
    } else {
        null
    }
    // Elevation 0 keeps the bar flat against the content below it.
    TopAppBar(
        title = { Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.h4) },
        modifier = modifier,
        navigationIcon = navigation,
        actions = actions,
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface,
        elevation = 0.dp,
    )
}
