/*
 * An immutable snapshot of the main customisation screen's state, replaced as a whole through
 * copy. pagesByLine is filled when the template loads. failedPhotoIds is read when the photo vault
 * is opened for a filled slot.
 */
package app.ending

import app.editor.pages.ActionBarData
import app.ending.dialog.DialogState
import app.ending.dialog.SupportModalState
import kotlinx.collections.immutable.ImmutableList

data class MainKustomScreen(

    val isChatBotEnabled: Boolean,
    // general UI state
    val isLoading: Boolean,
    val packNotification: PackNotificationUiState?,
    val quantityNotification: Pair<*, *>?,

    // customisation model
    val pages: ImmutableList<AbstractContentPageUiModel>,
    val currentEditedPage: String?,
    val autoScrollToPageId: String?,
    val actionBarData: ActionBarData,
    val isAlbum: Boolean,
    val isPageClickable: Boolean,

    // kustomisation
    val pagesByLine: Int,
    val failedPhotoIds: List<String>,
    val endCustoState: EndCustoState?,

    // modal
    val dialogState: DialogState,
    val supportModalState: SupportModalState,
)
