/*
 * Holds the state of a title-editing screen and writes the edited title back into the content. At
 * construction it starts two loads in viewModelScope, one for the content from contentProxy and
 * one for the template from the application. Methods that need either load await its deferred, so
 * a call made before loading finishes suspends until it does. Title and font choices go into
 * _uiState, which uiState and stateFlow both expose, while the chosen font object is kept in
 * selectedFont for saving.
 */
package editor.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.custo6.ContentProxy
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import app.custo.store.CustoStore
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TemplateViewModel(application: Application, private val temporary: Boolean, private val contentProxy: ContentProxy) : AndroidViewModel(application) {

    internal var cover : ContentPage? = null

    val titleMaxLength : Int = application.resources.getInteger(R.integer.title_edition_max_char_count)
    internal val contentDeferred = viewModelScope.async { contentProxy.loadContent(temporary) }
    internal val templateDeferred = viewModelScope.async {
        application.loadCustoTemplate() as CustoTemplate
    }

    internal var selectedFont : TextFont? = null

    internal val _uiState = MutableStateFlow(TitleEditionState(title = "", message = null, maxCharCount = titleMaxLength, fontOptions = emptyList(), fontRes = 0))
    val uiState: StateFlow<TitleEditionState> = _uiState
    val stateFlow: StateFlow<TitleEditionState> = uiState

    init {
        viewModelScope.launch {
            loadTitleEdition()
        }
    }

    suspend fun saveTemplate() {
        val content = contentDeferred.await()
        val template = templateDeferred.await()
        val title = stateFlow.value.title
        val font = selectedFont
        // Only books and calendars carry a title
        if (!template.type.isCalendar && !template.type.isBook) {
            throw IllegalArgumentException("Content model must be a book or a calendar")
        }
        content.title = title
        content.titleFontKey = font?.identifier
        CustoStore(getApplication()).writeContent(content)
        // A temporary session calls publishAndNotify and a permanent one calls publish, in both
        // cases after the content is stored.
        if (temporary) {
            contentProxy.publishAndNotify()
        } else {
            contentProxy.publish()
        }
    }

    fun setFont(fontRes: Int) {
        // The visible fontRes changes at once, but selectedFont is set only after the template
        // arrives. If no font has that res, selectedFont becomes null and the next save stores a
        // null font key.
        _uiState.value = uiState.value.copy(fontRes = fontRes)
        viewModelScope.launch{
            val customTemplate = templateDeferred.await()
            selectedFont = customTemplate.fonts.find{ it.res == fontRes }
        }
    }

    internal fun loadFonts() {
        viewModelScope.launch {
            val template = templateDeferred.await()
            val selectedFont = selectedFont
            val fontTypes = template.fonts
            // A single font leaves nothing to choose from
            val fontOptions = if (fontTypes.size <= 1) {
                emptyList()
            } else {
                fontTypes
            }
            // requireNotNull throws IllegalArgumentException inside this coroutine when no font
            // has been selected by the time the template loads.
            _uiState.value = uiState.value.copy(fontOptions = fontOptions, fontRes = requireNotNull(selectedFont).res)
        }
    }

    /** A title longer than the maximum is refused whole; line breaks become spaces. */
    fun setTitle(title: String) {
        // The length is checked before the replacement, and swapping '\n' for ' ' keeps the same
        // length. With a limit of 10, "ab\ncd" is accepted and stored as "ab cd".
        if (title.length <= titleMaxLength) _uiState.value = uiState.value.copy(title = title.replace('\n', ' '))
    }

}
