package app.ending

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlin.jvm.internal.Ref

suspend fun MainKustomViewModel.resolveOrdering(
    articleId: String?,
    chosenPhotos: List<PickedPhoto>,
    position: Ref.ObjectRef<Int?>,
    template: CustoTemplate,
    minValue: Int,
    pageId: String,
) {
    if (articleId != null) {
        savePhotos(articleId, pageId, chosenPhotos)
    } else {
        insertPhotos(chosenPhotos, position.element)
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
