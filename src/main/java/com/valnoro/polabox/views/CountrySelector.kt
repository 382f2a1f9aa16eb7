/*
 * Clickable view that passes each click to at most one registered listener before the usual click
 * handling runs.
 */
package com.valnoro.polabox.views

import android.content.Context
import android.util.AttributeSet

class CountrySelector(context: Context, attributeSet: AttributeSet) :
    ClickableView(context, attributeSet) {

    private var listener: CountrySelectorListener? = null

    override fun performClick(): Boolean {
        listener?.onCountryClick()
        return super.performClick()
    }

    /**
     * Replaces any earlier listener.
     */
    fun setCountrySelectorListener(newListener: CountrySelectorListener) {
        listener = newListener
    }
}
