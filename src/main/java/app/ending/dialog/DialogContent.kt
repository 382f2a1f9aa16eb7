package app.ending.dialog

/**
 * A modal shown over the editor. Each dialog gives its texts either as strings or as resource
 * ids, and the actions it has; what a dialog leaves null is not shown.
 */
interface DialogContent : DialogState, SupportModalState {
    val icon: Int?
    val onDismissListener: () -> Unit
    val title: String? get() = null
    val message: String? get() = null
    val confirmButton: String? get() = null
    val cancelButton: String? get() = null
    val link: String? get() = null
    val titleRes: Int? get() = null
    val textRes: Int? get() = null
    val primaryButtonRes: Int? get() = null
    val secondaryButtonRes: Int? get() = null
    val onConfirmButtonClicked: (() -> Unit)? get() = null
    val onConfirmListener: (() -> Unit)? get() = null
    val onCancelListener: (() -> Unit)? get() = null
    val onLinkClicked: (() -> Unit)? get() = null
    val onPositiveButtonClicked: (() -> Unit)? get() = null
    val onNegativeButtonClicked: (() -> Unit)? get() = null
}
