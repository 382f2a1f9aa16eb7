/*
 * Lays out the cover design screen inside a modal navigation drawer: a row of back, cancel and
 * next buttons, the current cover drawn large, a button that opens the drawer, and a horizontal
 * strip of layout previews. Two flows are collected as Compose state: the editor's state gives the
 * cover, the layouts and the selected index, and the photo selection view model gives the drawer's
 * items. Taps launch coroutines on the composition's scope, where a photo fills the cover and a
 * layout refreshes the preview. The editor's Android page view, hosted in Compose, draws both the
 * cover and the previews.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.custo2.PhotoSelectionItem
import app.custo2.PhotoSelectionViewModel
import app.custo2.TextItem
import app.page.PageViewData
import app.resources3.StringResources
import app.telrozo.ArticleEditorViewModel
import app.telrozo.refreshLayoutPreviewJob
import coil.compose.rememberAsyncImagePainter
import com.lanbedor.kustom.ui.page.PageLayout
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.launch

/**
 * The cover design screen: the cover as it stands, the cover's layouts to pick from, and a drawer
 * of the article's photos, one of which fills the cover's photo slots.
 */
@Composable
fun PhotoSelectionRoute(
    viewModel: ArticleEditorViewModel,
    photoSelectionViewModel: PhotoSelectionViewModel,
    drawerState: DrawerState,
    nextButtonLabel: Int,
    onValidateCallback: () -> Unit,
    onCancelCallback: () -> Unit,
    onBackCallback: () -> Unit,
) {
    // The screen recomposes whenever the editor's state flow emits, so the cover, the layouts and
    // the selection below always reflect its latest value.
    val state by viewModel.state.collectAsState()
    val photos by photoSelectionViewModel.uiState.collectAsState()
    // This scope is tied to the composition, so the coroutines launched from clicks are cancelled
    // when the route leaves composition.
    val scope = rememberCoroutineScope()
    // The drawer offers the photos the front cover can take.
    LaunchedEffect(Unit) { photoSelectionViewModel.updateDisplayType(DisplayType.FRONT_COVER) }
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                LazyColumn {
                    // Photo items become clickable rows, and text items become plain text rows
                    // with no click action.
                    items(photos.items) { item ->
                        when (item) {
                            is PhotoSelectionItem -> Row(
                                Modifier.fillMaxWidth().clickable {
                                    // The photo is handed to the editor in a coroutine on the
                                    // composition's scope, and this click does not close the
                                    // drawer.
                                    scope.launch { viewModel.fillCoverWithPhoto(item.photo) }
                                }.padding(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The photo's id serves as the image's content description.
                                Image(rememberAsyncImagePainter(item.photo.uri), item.photo.id, Modifier.size(64.dp))
                                Text(item.count.toString(), Modifier.padding(8.dp))
                            }
                            is TextItem -> Text(item.text, Modifier.padding(16.dp))
                        }
                    }
                }
            }
        },
    ) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // The back button shows a text glyph rather than an icon.
                TextButton(onClick = onBackCallback) { Text("<") }
                TextButton(onClick = onCancelCallback) { Text(stringResource(android.R.string.cancel)) }
                // nextButtonLabel is a string resource id, so the caller sets the wording of the
                // forward step.
                Button(onClick = onValidateCallback) { Text(stringResource(nextButtonLabel)) }
            }
            // weight(1f) gives the cover all the height that the button row, the drawer button and
            // the preview strip leave.
            Box(Modifier.weight(1f).fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                // Nothing is drawn here while the state has no current cover.
                state.currentCover?.let { CoverPage(it.coverData, Modifier.fillMaxSize()) }
            }
            // Opening the drawer is a suspending call, so it is launched on the scope.
            TextButton(onClick = { scope.launch { drawerState.open() } }, Modifier.align(Alignment.CenterHorizontally)) {
                Text(stringResource(StringResources.photos_selection_drawer_title))
            }
            LazyRow(Modifier.fillMaxWidth().height(120.dp)) {
                // A preview gets a black outline when its index equals selectedPage and a light
                // grey one otherwise; with selectedPage 2, the third preview is outlined in black.
                itemsIndexed(state.layouts) { index, option ->
                    val border = if (index == state.selectedPage) Color.Black else Color.LightGray
                    CoverPage(
                        option.coverData,
                        Modifier.padding(8.dp).size(96.dp).border(2.dp, border).clickable {
                            // A tap passes the preview's layout to refreshLayoutPreviewJob, and
                            // the black outline moves only once the editor's state reports a new
                            // selectedPage.
                            scope.launch { refreshLayoutPreviewJob(viewModel, option.layout) }
                        },
                    )
                }
            }
        }
    }
}

/** A page drawn by the editor's page view. */
@Composable
private fun CoverPage(page: PageViewData, modifier: Modifier) {
    // The factory block builds the PageLayout once, and the update block runs on each
    // recomposition to push the current page data into that same view.
    AndroidView({ PageLayout(it, null) }, modifier) { PageLayout.setPageData(it, page, null) }
}
