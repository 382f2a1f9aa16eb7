package editor.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.album.options.FontOption
import app.custo6.ContentProxy
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import content.ContentTitleEditor
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TemplateViewModel(application: Application, private val temporary: Boolean, private val contentProxy: ContentProxy) : AndroidViewModel(application) {

    private var contentPage : ContentPage? = null

    val titleMaxLength : Int = application.resources.getInteger(R.integer.title_edition_max_char_count)
    /**
     * Both loads start as soon as the view model is built and run concurrently. Every reader
     * awaits the same deferred, so each load happens once.
     */
    private val contentDeferred = viewModelScope.async { contentProxy.loadContent(temporary) }
    private val templateDeferred = viewModelScope.async {
        loadCustoTemplate(application)
    }

    private var selectedFont : TextFont? = null

    /**
     * Placeholder values until loadTitleEdition and loadFontOptions replace them.
     */
    private val uiState = MutableStateFlow(TitleEditionState(title = "", contentPage = null, hasUserPhoto = false, fontOptions = emptyList(), currentFontRes = 0))
    val stateFlow: StateFlow<TitleEditionState> = uiState

    init {
        viewModelScope.launch {
            loadTitleEdition()
        }
    }

    /**
     * Suspends until both loads finish. A null selected font clears the title font key. Temporary
     * content is published with publishAndNotify, otherwise with publish.
     */
    suspend fun saveTemplate() {
        val content = contentDeferred.await()
        val template = templateDeferred.await()
        val title = stateFlow.value.title
        val font = selectedFont
        // Only books and calendars carry a title
        if (!template.getType().isCalendar() && !template.getType().isBook()) {
            throw IllegalArgumentException("Content model must be a book or a calendar")
        }
        content.setTitle(title)
        content.setTitleFontKey(font?.getIdentifier())
        ContentTitleEditor.contentStore.saveContent(content, template)
        if (temporary) {
            contentProxy.publishAndNotify()
        } else {
            contentProxy.publish()
        }
    }

    fun setFont(fontRes: Int) {
        val fontOptions = uiState.value.fontOptions
        val updatedFonts = fontOptions.map { it.copy(isSelected = it.textFont.getRes() == fontRes) }
        uiState.value = uiState.value.copy(fontOptions = updatedFonts, currentFontRes = fontRes)
        // The UI state changes at once, but selectedFont is assigned only after the template
        // loads, and becomes null if no font has this resource.
        viewModelScope.launch{
            val customTemplate = templateDeferred.await()
            selectedFont = customTemplate.getFonts().find{ it.getRes() == fontRes }
        }
    }

    private fun loadFontOptions() {
        viewModelScope.launch {
            val template = templateDeferred.await()
            val selectedFont = selectedFont
            val fontTypes = template.getFonts()
            // A single font leaves nothing to choose from
            val fontOptions = if (fontTypes.size <= 1) {
                emptyList()
            } else {
                fontTypes.map { textFont ->
                    FontOption(
                        textFont = textFont,
                        isSelected = textFont == selectedFont,
                    )
                }
            }
            uiState.value = uiState.value.copy(fontOptions = fontOptions, currentFontRes = requireNotNull(selectedFont).getRes())
        }
    }

    private suspend fun loadTitleEdition() {
        val content = contentDeferred.await()
        contentPage = content.getCoverPage()
        // Must run after contentPage is assigned, since its checkNotNull throws
        // IllegalStateException otherwise.
        shouldEnableDisableTitle()
        // Launches its own coroutine and returns at once, so the font options may land in the
        // state after the content page.
        loadFontOptions()
        uiState.value = uiState.value.copy(contentPage = contentPage)
    }

    private fun shouldEnableDisableTitle() {
        val contentPage = checkNotNull(contentPage)
        uiState.value = uiState.value.copy(hasUserPhoto = contentPage.getTemplateId() == contentPage.getTemplateLayoutId())
    }

}
