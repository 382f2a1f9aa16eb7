/*
 * The screen redraws from the view model's state flow. The envelope's two sides share the top
 * space, then come a row of colour swatches and the validate button. A swatch tap and the button
 * each start a call in the view model's own scope, so the work goes on if the composition leaves.
 * The new state then comes back through the flow. Colour strings are turned into Compose colours
 * by hexColor, which falls back to white.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.envelope.CatalogContinuation
import app.envelope.ColorPageRenderer
import app.envelope.EnvelopeColorSelectionViewModel
import app.page.PageViewData
import com.valnoro.polabox.R
import kotlinx.coroutines.launch

/**
 * The envelope colour screen: the front and the back of the envelope in their current colour, the
 * colours both sides offer (the chosen one ringed); a tap recolours the envelope, validating saves
 * it and the view model then closes the screen.
 */
@Composable
fun ColorScreen(viewModel: EnvelopeColorSelectionViewModel, finish: () -> Unit) {
    // Each new state recomposes the whole screen.
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {},
            navigationIcon = { IconButton(onClick = finish) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") } },
        )
        // The weight makes the envelope row take the height left between the top bar and the
        // swatches and button. Each side takes half the width, or all of it when the other side is
        // null.
        Row(Modifier.fillMaxWidth().weight(1f).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            state.frontEnvelope?.let { EnvelopeSide(it, Modifier.weight(1f)) }
            state.backEnvelope?.let { EnvelopeSide(it, Modifier.weight(1f)) }
        }
        LazyRow(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.colors) { color ->
                val ring = if (color == state.selectedColor) Color.Black else Color.LightGray
                // Border first and then padding, before the background, so the colour fill sits
                // 4dp inside the 3dp ring.
                Box(
                    Modifier.size(40.dp).border(3.dp, ring, CircleShape).padding(4.dp)
                        .background(hexColor(color.backgroundColorHex), CircleShape)
                        .clickable { viewModel.viewModelScope.launch { viewModel.ColorPageRenderer(color) } },
                )
            }
        }
        // The view model handles the save, and the close that follows it, through
        // CatalogContinuation.
        Button(
            onClick = { viewModel.viewModelScope.launch { viewModel.CatalogContinuation(false) } },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.validate_button)) }
    }
}

/**
 * The side keeps the page's aspect ratio inside the width its weight gives it.
 */
@Composable
private fun EnvelopeSide(page: PageViewData, modifier: Modifier) {
    Box(modifier.aspectRatio(page.pageRatio.toFloat()).background(hexColor(page.backgroundColor)).border(1.dp, Color.Gray))
}

/**
 * A missing "#" is added, so "FF0000" and "#FF0000" give the same colour. A string that parseColor
 * rejects falls back to white.
 */
private fun hexColor(hex: String): Color =
    runCatching { Color(android.graphics.Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")) }.getOrDefault(Color.White)
