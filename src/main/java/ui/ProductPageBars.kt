package ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * A page's top bar over a scrolling page: back button and [title]; it rises (shadow) once the page
 * is scrolled. The caller fades it in through [modifier].
 */
@Composable
fun CollapsingTopBar(title: String, modifier: Modifier = Modifier, onBackPressed: () -> Unit, scrollState: ScrollState) {
    TopAppBar(
        title = { Text(title, maxLines = 1) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackPressed) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = if (scrollState.value > 0) 4.dp else 0.dp,
    )
}

/** A text button with an [icon], before the text or, with [iconAtEnd], after it. */
@Composable
fun IconTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, iconAtEnd: Boolean = false, icon: Painter) {
    TextButton(onClick = onClick, modifier = modifier) {
        if (!iconAtEnd) Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 4.dp).size(16.dp))
        Text(text)
        if (iconAtEnd) Icon(icon, contentDescription = null, modifier = Modifier.padding(start = 4.dp).size(16.dp))
    }
}

/** An image fetched from [url]. */
@Composable
fun RemoteImage(url: String, modifier: Modifier = Modifier, contentDescription: String?) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}
