/*
 * Renders the drafts tab from DraftViewModel.state: a scaffold whose top bar carries a chatbot
 * action only while isChatBotActivated is set, over a pull-to-refresh list made of a header, one
 * card per draft and a footer. Drafts are read only from a DraftsLoaded draftState, and every
 * other draft state shows as an empty list. Clicks, pulls, dialog dismissal and the end of the
 * deletion snackbar all go back to the view model, whose next state recomposes this screen.
 */
package app.draft

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valnoro.polabox.R
import com.valnoro.polabox.drafts.ArticleItem

/**
 * The drafts tab: the saved creations, most recent first, pulled to refresh; a draft opens its
 * details, "edit" resumes it in the editor, "fix it" opens its upload errors.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DraftsScreen(
    viewModel: DraftViewModel,
    onDiscoverBtnClicked: () -> Unit,
    onAddANewProductClicked: () -> Unit,
    onLearnMoreClicked: () -> Unit,
    onChatBotClicked: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.draft_toolbar_title)) },
                actions = {
                    if (state.isChatBotActivated) {
                        IconButton(onClick = onChatBotClicked) {
                            Icon(painterResource(R.drawable.ic_chatbot_24), contentDescription = null)
                        }
                    }
                },
            )
        },
    ) { padding ->
        val drafts = (state.draftState as? DraftsLoaded)?.articles.orEmpty()
        // Pulling calls viewModel.refresh, and the indicator stays visible until the view model
        // sets isRefreshing back to false.
        val refreshState = rememberPullRefreshState(state.isRefreshing, viewModel::refresh)
        Box(Modifier.padding(padding).fillMaxSize().pullRefresh(refreshState)) {
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.draft_header_description))
                        TextButton(onClick = onLearnMoreClicked) { Text(stringResource(R.string.draft_header_learn_more)) }
                    }
                }
                // Keyed by id, so a row keeps its place and remembered state when the list is
                // reordered or one draft is deleted; two drafts with the same id make LazyColumn
                // throw.
                items(drafts, key = { it.id }) { DraftRow(it, viewModel) }
                item {
                    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The empty message and the discover button appear only after loading ends
                        // with no drafts; during loading, or with any draft present, the footer
                        // offers adding a new product instead.
                        if (drafts.isEmpty() && !state.isLoading) {
                            Text(stringResource(R.string.draft_empty_description))
                            TextButton(onClick = onDiscoverBtnClicked) { Text(stringResource(R.string.draft_discover_cta)) }
                        } else {
                            TextButton(onClick = onAddANewProductClicked) { Text(stringResource(R.string.draft_add_new_product)) }
                        }
                    }
                }
            }
            // The centre spinner covers loading that is not a pull; during a pull only the top
            // indicator shows, so the two never stack.
            if (state.isLoading && !state.isRefreshing) CircularProgressIndicator(Modifier.align(Alignment.Center))
            PullRefreshIndicator(state.isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }
    val dialog = state.dialogState
    // Only the Error dialog state opens a dialog; both outside dismissal and OK call
    // consumeDialog, so the dialog stays up until the view model clears dialogState.
    if (dialog is DraftDialogState.Error) {
        AlertDialog(
            onDismissRequest = viewModel::consumeDialog,
            text = { Text(dialog.message) },
            confirmButton = { TextButton(onClick = viewModel::consumeDialog) { Text(stringResource(android.R.string.ok)) } },
        )
    }
    // Read here, as stringResource is composable; the flag is cleared once the snackbar is gone.
    val deletedMessage = stringResource(R.string.draft_confirmation_delete_toast)
    if (state.isArticleDeleted) {
        // Keyed on the snackbar host state, which does not change while the flag stays set, so
        // recompositions during that time do not show the message again.
        LaunchedEffect(scaffoldState.snackbarHostState) {
            scaffoldState.snackbarHostState.showSnackbar(deletedMessage)
            viewModel.resetArticleDeleted()
        }
    }
    // Once each time the tab enters composition.
    LaunchedEffect(Unit) { viewModel.refresh() }
}

/**
 * Draws one draft card; a tap anywhere on the card calls onArticleItemClicked, while the trailing
 * button handles its own click.
 */
@Composable
private fun DraftRow(item: ArticleItem, viewModel: DraftViewModel) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { viewModel.onArticleItemClicked(item) }) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.article.productTitle, Modifier.weight(1f), style = MaterialTheme.typography.subtitle1)
            val uploadError = (item as? CustomArticleItem)?.uploadError
            // The order decides: an upload error on a CustomArticleItem gives "fix it" with that
            // error, an UnavailableArticleItem gets only the out-of-stock text and no action, and
            // every other item, StandardArticleItem included, gets "edit" with its id.
            when {
                uploadError != null -> TextButton(onClick = { viewModel.onFixItClicked(uploadError) }) { Text(stringResource(R.string.draft_fix_it)) }
                item is UnavailableArticleItem -> Text(stringResource(R.string.draft_out_of_stock_message))
                else -> TextButton(onClick = { viewModel.onEditClicked(item.id) }) { Text(stringResource(R.string.draft_edit_my_design)) }
            }
        }
    }
}
