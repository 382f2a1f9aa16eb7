/*
 * Calls RemovePagesScreen again with every argument captured when this object was built, so it can
 * serve as the recompose callback for that screen.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.custo.editor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.photos.ui.PhotoUploadUi

class PackContentScreenLambda(
    val items: List<Any?>,
    val selectionCount: Int,
    val increment: Int,
    val spanCount: Int,
    val pluralName: String,
    val minPages: Int,
    val enabled: Boolean,
    val onChange: (Any?) -> Unit,
    val additionalPages: Int,
    val showDialog: Boolean,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val onExtra: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. Bit 0 of the saved first flags is set, both flag
     * words pass through updateChangedFlags, and defaultFlags is passed on unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PhotoUploadUi.RemovePagesScreen(
            items, selectionCount, increment, spanCount, pluralName, minPages, enabled, onChange,
            additionalPages, showDialog, onDismiss, onConfirm, onCancel, onExtra, modifier, composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            defaultFlags
        )
    }
}
