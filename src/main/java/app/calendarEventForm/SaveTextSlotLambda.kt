/*
 * Sets one text slot's text in the view model's content through TemplateLayoutUseCase, as a block
 * for viewModelScope.launch. It calls nothing on contentHistory itself.
 */
package app.calendarEventForm

import app.content.photos.TemplateLayoutUseCase
import kotlinx.coroutines.CoroutineScope

class SaveTextSlotLambda(
    private val viewModel: CalendarEventFormViewModel,
    private val pageIdentifier: String,
    private val dateCellId: String,
    private val textSlotIdentifier: String,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TemplateLayoutUseCase.setTextSlotText(
            content = viewModel.content,
            pageIdentifier = pageIdentifier,
            dateCellId = dateCellId,
            textSlotIdentifier = textSlotIdentifier,
            newText = text.trimEnd { it == ' ' },
        )
    }

}
