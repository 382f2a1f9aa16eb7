package com.lanbedor.kustom.ui.ellaLor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.custo2.PhotoPage
import app.ellalor.EllaLorViewModel
import app.theme.ThemeProvider
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.flow.StateFlow

/** The customization screens' theme. */
@Composable
fun KustomTheme(content: @Composable () -> Unit) = ThemeProvider.ThemedContent(content = content)

/**
 * The photo-slot editor: the slot's page and place ("2/3") in the bar, the slot's photo below, a
 * loader until the view model's first state. Closing ends the activity.
 */
@Composable
fun EllaLorScreen(uiState: StateFlow<PhotoPage>, stateHolder: EllaLorViewModel, editionController: EllaLorActivity) {
    val state by stateHolder.uiState.collectAsState()
    val navigation = state.navigation
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text("${navigation.pageName} ${navigation.slotNumber}/${navigation.slotQuantity}") },
            navigationIcon = {
                IconButton(onClick = { editionController.finish() }) { Icon(Icons.Filled.Close, "close") }
            },
        )
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            val photo = state.photoData?.photo
            when {
                state.isLoading -> CircularProgressIndicator()
                photo != null -> Image(rememberAsyncImagePainter(photo.uri), photo.id, Modifier.fillMaxSize())
            }
        }
    }
}
