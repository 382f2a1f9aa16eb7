/*
 * Renders one cover preview per template layout compatible with the front cover page and content,
 * and emits them as a single CoverList. Each layout gets a fresh ContentPage, photo slots filled
 * from the front page's photo ids, and a placeholder photo item for rendering.
 */
package app.contentpage

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.custo5.PageContentBuilder
import app.photo3.PhotoItem
import app.resources3.DrawableResources
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.async

internal suspend fun CoverViewModel.loadLayouts() {
    val frontPage = getFrontCoverPage()
    val template = awaitTemplate()
    val content = fetchContent()
    val photoIds = frontPage.photoIds

    val layouts = template.getCompatibleLayouts(frontPage, content)
    // Computed once in the background and awaited for every layout
    val interpolation = viewModelScope.async { computeInterpolatedInfo(content, template) }

    val covers = layouts.map { layout ->
        val page = ContentPage(layout.identifier, layout, "", null, 1)
        // Its flag feeds canSetPicture below, which is true if any layout reports true.
        val canSetPicture = fillPhotoSlots(page, photoIds)
        val pkg = getApplication<Application>().packageName
        val resId = DrawableResources.cover_placeholder
        // Points at the bundled placeholder drawable by resource id under this app's package.
        val placeholderUri = "android.resource://$pkg/$resId"
        val photoItem = PhotoItem(
            "cover_placeholder",
            placeholderUri,
            PhotoProvider.FOTOM,
            2698,
            3598,
            null,
        )
        val renderedPage = PageContentBuilder.fetchPage(
            contentId,
            page,
            0,
            content.title,
            content.locale,
            interpolation.await(),
            false,
            template.availableShapes,
            template.availableAssets,
            engine,
            photoItem,
        )
        CoverGroup(renderedPage, layout) to canSetPicture
    }
    // Emitted once after every layout is rendered; with no compatible layouts the list is empty
    // and canSetPicture is false.
    mutableCovers.emit(
        CoverList(
            covers = covers.map { it.first },
            canSetPicture = covers.any { it.second },
        )
    )
}
