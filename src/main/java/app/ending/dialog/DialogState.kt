package app.ending.dialog

/** The editor's modal: none, or a dialog content (DialogContent) shown until dismissed. */
sealed interface DialogState {
    data object Hidden : DialogState
}

/** The support modal shown over the editor (a dialog content such as ShowVideoSupport), or none. */
interface SupportModalState {
    data object Hidden : SupportModalState
}
