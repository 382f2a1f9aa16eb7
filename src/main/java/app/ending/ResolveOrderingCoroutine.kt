package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlin.jvm.internal.Ref

suspend fun MainKustomViewModel.resolveOrdering(
    articleId: String?,
    chosenPhotos: List<ContentPage>?,
    position: Ref.ObjectRef<Int?>,
    template: CustoTemplate,
    minValue: Int,
    pageId: String?,
) {
    // Nothing was picked: the position is still settled below for the scroll.
    val chosen = chosenPhotos.orEmpty()
    if (articleId != null) {
        savePhotos(articleId, chosen, template)
    } else {
        insertPhotos(chosen, position.element, template)
        // Insert uses the old position first; a null one is then set through the Ref: minValue for
        // descending addition order, else 0.
        if (position.element == null) {
            position.element =
                if (template.orderedBy == CustoTemplate.OrderedBy.ADDITION_DESC) {
                    minValue
                } else {
                    0
                }
        }
    }
}

/** The new pages go next to the edited page [editedPageId], as the template orders additions. */
private suspend fun MainKustomViewModel.savePhotos(editedPageId: String, pages: List<ContentPage>, template: CustoTemplate) =
    awaitContent().addPages(pages, template, editedPageId)

/** The new pages go at [position]; without one, at the end for descending addition order, else first. */
private suspend fun MainKustomViewModel.insertPhotos(pages: List<ContentPage>, position: Int?, template: CustoTemplate) {
    val allPages = awaitContent().allPages
    allPages.addAll(position ?: if (template.orderedBy == CustoTemplate.OrderedBy.ADDITION_DESC) allPages.size else 0, pages)
}
