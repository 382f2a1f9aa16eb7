package app.draft

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.articles.CustomArticleDetails
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2

@Composable
internal fun DraftListContent(component: DraftDetailsBottomSheet) {
    val content = component.viewModel.uiState.collectAsState().value.content
    // Nothing is drawn until drafts are loaded, or once the article id is gone from the list, for
    // example after deletion.
    val loaded = content as? DraftsLoaded ?: return
    val article = loaded.articles.firstOrNull { it.id == component.articleId } ?: return
    // Any other article type falls to else and shows nothing.
    when (article) {
        is StandardArticleItem -> d_2.q(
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
        is UnavailableArticleItem -> c_2.i(
            article,
            component.viewModel::onDeleteArticleClicked,
        )

        else -> Unit
    }
}
