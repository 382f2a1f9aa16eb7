/*
 * Renders two lists from two state flows, the covers of the CoverViewModel and the photos of the
 * PhotoSelectionViewModel, and recomposes when either changes. A tapped cover goes to
 * callbacks.onCoverChosen. A tapped photo is offered with tryEmit to navigator.photoClicks, the
 * flow that ComponentActivity.launch collects. The button and the photo list both use
 * sheetState.isExpanded: the button toggles it and the list shows only while it is true.
 */
package app.cover.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contentpage.CoverViewModel
import app.custo2.PhotoSelectionItem
import app.custo2.PhotoSelectionViewModel
import app.design.BottomSheetController
import app.ui.lambdas.TelroZoCallbacks
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.ContentPage

/**
 * The covers the book's front cover can take, each with the cover's photos placed in it; one
 * picked goes on the cover. When a photo can be placed, the sheet lists the article's photos, and
 * one clicked goes on the front cover.
 */
@Composable
fun CoverChoiceScreen(
    viewModel: CoverViewModel,
    navigator: PhotoSelectionViewModel,
    sheetState: BottomSheetController,
    callbacks: TelroZoCallbacks,
) {
    val coverList by viewModel.covers.collectAsState()
    val photos by navigator.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.scheduler_cover_choice_title), Modifier.padding(16.dp))
        // Both lists have weight 1f, so when the sheet is open they split the space below the
        // title evenly.
        LazyColumn(Modifier.weight(1f)) {
            // Only ContentPage entries are listed, so any other kind of entry in covers is left
            // out.
            items(coverList.covers.filterIsInstance<ContentPage>()) { cover ->
                Text(cover.layout.identifier, Modifier.fillMaxWidth().clickable { callbacks.onCoverChosen(cover) }.padding(16.dp))
            }
        }
        if (coverList.canSetPicture) {
            Button(onClick = { sheetState.isExpanded = !sheetState.isExpanded }, Modifier.padding(16.dp)) {
                Text(stringResource(R.string.photos_selection_drawer_title))
            }
        }
        if (sheetState.isExpanded) {
            LazyColumn(Modifier.weight(1f)) {
                // Only PhotoSelectionItem entries are listed, each labelled with its photo's id.
                items(photos.items.filterIsInstance<PhotoSelectionItem>()) { item ->
                    Text(item.photo.id, Modifier.fillMaxWidth().clickable { navigator.photoClicks.tryEmit(item.photo) }.padding(16.dp))
                }
            }
        }
    }
}
