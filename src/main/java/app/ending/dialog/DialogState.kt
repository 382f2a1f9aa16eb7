package app.ending.dialog

/** The editor's modal: none, or one dialog content shown until dismissed. */
sealed interface DialogState {
    data object Hidden : DialogState
    data class Shown(val content: DialogContent) : DialogState
}

/** The support modal shown over the editor (a dialog content such as ShowVideoSupport), or none. */
interface SupportModalState {
    data object Hidden : SupportModalState
}
