/*
 * While attached, switches the hosting activity's window to adjust-resize soft-input mode. It
 * restores the earlier mode on detach.
 */
package com.valnoro.polabox.shared.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView

class ScrollableOnKeyBoardOpenedView(context: Context, attrs: AttributeSet?) :
        ScrollView(context, attrs) {

    private var savedSoftInputMode: Int? = null

    /**
     * Null when the context is not an Activity, such as a ContextWrapper, and then no mode is read
     * or changed.
     */
    private val activityWindow: Window?
        get() = (context as? Activity)?.window

    private fun setWindowInputMode(mode: Int) {
        activityWindow?.setSoftInputMode(mode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        savedSoftInputMode = activityWindow?.attributes?.softInputMode
        setWindowInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If no mode could be read on attach, nothing is restored.
        savedSoftInputMode?.let(this::setWindowInputMode)
    }
}
