/*
 * Prepares the title-edition screen for TemplateViewModel. It awaits the content and the template,
 * works out which pages show the title, and fills the UI state with the title, an info message and
 * the length limit. It then picks a font: the template's title font when one matches, which starts
 * loading without being awaited. Otherwise the screen gets the font resource of the first
 * interpolated text slot on the title page.
 */
package editor.state

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.R
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.error.exception.ApiContractException
import kotlinx.coroutines.launch

internal suspend fun TemplateViewModel.loadTitleEdition(): Unit {
    val content = contentDeferred.await()

    val template: CustoTemplate = templateDeferred.await()

    // A content without a front cover is rejected with ApiContractException.
    val coverPage = content.extractFirstPage(DisplayType.FRONT_COVER)
        ?: throw ApiContractException("this content does not have a cover : $content")
    val coverContainsTitle = coverPage.containsTitle(content)
    val spineContainsTitle = content.extractFirstPage(DisplayType.SPINE)?.containsTitle(content) ?: false
    // The flyleaf page depends on the book type; template types other than layflat and double page
    // never count a flyleaf title.
    val flyLeafContainsTitle = when (template.type) {
        CustoType.BOOK_LAYFLAT -> content.extractFirstPage(DisplayType.LAYFLAT_FRONT_MATTER)
        CustoType.BOOK_DOUBLE_PAGE -> content.extractFirstPage(DisplayType.SINGLE_FRONT_MATTER)
        else -> null
    }?.containsTitle(content) ?: false

    val font = template.fonts.find { it.identifier == content.titleFontKey }

    // Branches go from most pages to fewest. For example, cover and spine true with flyleaf false
    // picks the cover_spine string, and no page showing the title gives a null message.
    var message = when {
        coverContainsTitle && spineContainsTitle && flyLeafContainsTitle -> R.string.title_edition_title_display_info_cover_spine_flyleaf
        coverContainsTitle && spineContainsTitle -> R.string.title_edition_title_display_info_cover_spine
        coverContainsTitle && flyLeafContainsTitle -> R.string.title_edition_title_display_info_cover_flyleaf
        spineContainsTitle && flyLeafContainsTitle -> R.string.title_edition_title_display_info_spine_flyleaf
        coverContainsTitle -> R.string.title_edition_title_display_info_cover
        spineContainsTitle -> R.string.title_edition_title_display_info_spine
        flyLeafContainsTitle -> R.string.title_edition_title_display_info_flyleaf
        else -> null
    }?.let { getApplication<Application>().getString(it) }

    // Initialize UI
    _uiState.value = _uiState.value.copy(
        title = content.title,
        message = message,
        maxCharCount = titleMaxLength
    )

    cover = requireNotNull(content.extractFirstPage(DisplayType.FRONT_COVER))

    // Keep the title font when the template provides it
    selectedFont = template.fonts.find { it.identifier == font?.identifier }
    if (selectedFont != null) {
        // Font loading runs in viewModelScope and is not awaited, so this function can return
        // before it finishes.
        viewModelScope.launch { loadFonts() }
    } else {
        // Fall back on the font of the first interpolated text slot of the page showing the title
        val titlePage = when {
            // Pages are checked in the order cover, spine, flyleaf.
            coverContainsTitle -> cover
            spineContainsTitle -> content.extractFirstPage(DisplayType.SPINE)
            flyLeafContainsTitle -> when (template.type) {
                CustoType.BOOK_LAYFLAT -> content.extractFirstPage(DisplayType.LAYFLAT_FRONT_MATTER)
                CustoType.BOOK_DOUBLE_PAGE -> content.extractFirstPage(DisplayType.SINGLE_FRONT_MATTER)
                else -> null
            }
            else -> null
        }
        val slotFont = titlePage?.layout?.textSlots?.filterIsInstance<ContentTextSlot.Interpolated>()?.first()?.font
        // fontRes becomes 0 when no title page or slot font is found.
        _uiState.value = uiState.value.copy(
            fontRes = slotFont?.res ?: 0
        )
    }
}
