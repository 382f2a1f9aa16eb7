package components

import androidx.compose.foundation.ScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * A page's top bar with a back button. With a [scrollState], the bar rises (shadow) once the page
 * is scrolled; without one it stays flat.
 */
@Composable
fun PageTopBar(onBackPressed: () -> Unit, scrollState: ScrollState? = null) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = if ((scrollState?.value ?: 0) > 0) 4.dp else 0.dp,
    )
}
