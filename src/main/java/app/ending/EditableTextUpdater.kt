/*
 * Handles a request to edit one text on a page once the template and content are loaded. When
 * double pages are enabled and the template is a double-page book, it either selects a
 * single-display page in the view model or sends an OpenPageAction event. Otherwise it finds the
 * editable text and sends a PageTitleEvent carrying that text and a formatted page number.
 */
package app.ending

import android.app.Application
import app.album.options.PageNumberFormatter
import app.resources9.AppPreferences
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType

internal class EditableTextUpdater(
    private val pageIdentifier: String,
    private val textIdentifier: String,
    private val viewModel: MainKustomViewModel,
) {
    suspend fun update() {
        val template = viewModel.templateDeferred.await()
        val content = viewModel.awaitContent()

        if (AppPreferences.doublePageEnabled &&
            template.type == CustoType.BOOK_DOUBLE_PAGE
        ) {

            val page = content.contentPage(pageIdentifier)

            // A page that is not found also takes the else branch, so an OpenPageAction is still
            // sent for it.
            if (page != null && page.isOfDisplayType(DisplayType.SINGLE_PAGE)) {
                viewModel.selectPage(pageIdentifier)
            } else {
                viewModel.uiEvents.trySend(
                    OpenPageAction(
                        viewModel.articleId,
                        pageIdentifier
                    )
                )
            }

        } else {
            // If either the page or its editable text is missing, no event is sent.
            content.contentPage(pageIdentifier)?.let { page ->
                page.findEditableTextContent(textIdentifier)?.let { editableTextContent ->

                    val pageNumber = PageNumberFormatter.formatPageNumber(
                        viewModel.getApplication<Application>(),
                        content,
                        template, pageIdentifier
                    )

                    viewModel.uiEvents.trySend(
                        PageTitleEvent(
                            IdentifiedText(textIdentifier, editableTextContent.text),
                            pageIdentifier,
                            pageNumber
                        )
                    )
                }
            }
        }
    }
}
