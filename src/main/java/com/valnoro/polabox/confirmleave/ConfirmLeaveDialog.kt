package com.valnoro.polabox.confirmleave

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import analytics2.Tracker
import com.valnoro.polabox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Asks whether to keep a customization that is left with unplaced changes. The answer goes to the
 * activity, which must be a [ConfirmLeaveListener]; [T] is the kind of work the screen edits.
 */
class ConfirmLeaveDialog<T> : DialogFragment() {

    /** The dialog for the customization [custoId] of [productTag], opened from [custoOrigin]; [scope] sends its tracking. */
    fun create(activity: FragmentActivity, productTag: String, custoOrigin: String, scope: CoroutineScope, custoId: String): ConfirmLeaveDialog<T> {
        arguments = Bundle().apply {
            putString("product_tag", productTag)
            putString("custo_id", custoId)
        }
        scope.launch {
            Tracker.track { event ->
                event.name = "confirm_leave_shown"
                event.category = "custo"
                event.putValue(productTag, "product_tag")
                event.putValue(custoOrigin, "origin")
                event.putValue(activity.javaClass.simpleName, "screen")
            }
        }
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listener = requireActivity() as ConfirmLeaveListener
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm_leave_custo_title)
            .setMessage(R.string.confirm_leave_custo_message)
            .setPositiveButton(R.string.confirm_leave_custo_keep) { _, _ -> listener.onCancel() }
            .setNegativeButton(R.string.confirm_leave_custo_discard) { _, _ -> listener.onProceed() }
            .create()
    }
}
