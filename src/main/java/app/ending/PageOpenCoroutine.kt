/*
 * Routes a page tap, where only the first matching branch runs. A front cover launches a year pick
 * whatever the template is. Taps that match no branch, including a missing page in a non-calendar
 * book, do nothing.
 */
package app.ending

import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import androidx.lifecycle.viewModelScope
import app.resources9.AppPreferences
import kotlinx.coroutines.launch

suspend fun MainKustomViewModel.onPageClicked(pageId: String) {
    val content = loadContent()
    val page = content.contentPage(pageId)

    when {
        page?.isOfDisplayType(DisplayType.FRONT_COVER) == true ->
            viewModelScope.launch {
                autoPickYear()
            }

        // getTemplate is called here and again below when this branch does not match.
        AppPreferences.justEditionEnabled && getTemplate().type == CustoType.BOOK_DOUBLE_PAGE ->
            selectPage(pageId)

        // A calendar page starts photo-slot edition, even when the page is missing.
        getTemplate().type.isCalendar ->
            uiEvents.trySend(StartPhotoSlotEdition(pageId = pageId))
    }
}
