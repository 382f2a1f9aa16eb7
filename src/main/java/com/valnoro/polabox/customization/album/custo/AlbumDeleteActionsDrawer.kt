/*
 * Adds a clear-page action to the drawer only while no action keyed actionEmptyPage is present,
 * and removes that keyed action on request.
 */
package com.valnoro.polabox.customization.album.custo

import android.content.Context
import android.util.AttributeSet
import com.valnoro.polabox.customization.shared.actions.views.ActionsDrawerBase

class AlbumDeleteActionsDrawer(
    context: Context,
    attrs: AttributeSet?
) : ActionsDrawerBase(context, attrs) {

    private val actionFactory = ActionFactory()

    private val isEmptyPage
        get() = hasAction("actionEmptyPage")

    fun addClearAction(onPageClear: () -> Unit) {
        // Both methods check the same actionEmptyPage key.
        if (!isEmptyPage) {
            addAction(actionFactory.create { onPageClear() })
        }
    }

    fun removeEmptyPageAction() {
        if (isEmptyPage) {
            removeAction("actionEmptyPage")
        }
    }
}
