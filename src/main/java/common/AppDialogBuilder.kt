package common

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's dialogs are Material alert dialogs. */
typealias AppDialogBuilder = MaterialAlertDialogBuilder
