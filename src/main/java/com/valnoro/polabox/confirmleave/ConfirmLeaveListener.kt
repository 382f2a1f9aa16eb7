package com.valnoro.polabox.confirmleave

/** The screen behind the leave dialog: [onProceed] leaves without the work, [onCancel] leaves keeping it as a draft. */
interface ConfirmLeaveListener {
    fun onProceed()
    fun onCancel()
}
