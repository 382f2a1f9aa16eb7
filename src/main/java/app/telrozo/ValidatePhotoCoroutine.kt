/*
 * Fills the cover with the event's photo and reports success through the item's callback.
 */
package app.telrozo

import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import app.custo2.OptionsEvent
import app.custo2.PhotoItemState

internal suspend fun validatePhoto(activity: TelroZoActivity, action: OptionsEvent) {
    // Any event that is not a PhotoItemState throws ClassCastException here.
    val photo = (action as PhotoItemState).photo
    val replaceSucceeded = activity.articleEditorViewModel().fillCoverWithPhoto(photo)
    action.callback(replaceSucceeded)
}
