/*
 * Draws the details of the article whose id matches the sheet's articleId, recomposing as the view
 * model's state changes. Nothing is drawn while the drafts are not loaded or when no article has
 * that id.
 */
package app.draft

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.articles.CustomArticleDetails

@Composable
internal fun DraftListContent(component: DraftDetailsBottomSheet) {
    val content = component.viewModel.state.collectAsState().value.draftState
    val loaded = content as? DraftsLoaded ?: return
    val article = loaded.articles.firstOrNull { it.id == component.articleId } ?: return
    // Standard and custom articles get the same edit and delete actions; any article of another
    // type renders nothing.
    when (article) {
        is StandardArticleItem -> CustomArticleDetails(
            article,
            component::editDraft,
            component.viewModel::onDeleteArticleClicked,
        )

        is CustomArticleItem -> CustomArticleDetails(
            article,
            component::editDraft,
            component.viewModel::onDeleteArticleClicked,
        )

        // Such an article can only be deleted, not edited.
        is UnavailableArticleItem -> CustomArticleDetails(
            article,
            null,
            component.viewModel::onDeleteArticleClicked,
        )

        else -> Unit
    }
}
