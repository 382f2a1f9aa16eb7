/*
 * Wraps the view model imported from app.ending, so calling this no-argument function runs its
 * setMainActionAsShowColors through setMainActionAsShowColors2.
 */
package com.lanbedor.kustom.ui.main

import app.ending.MainKustomViewModel

internal class ShowColorsActionReference(private val receiver: MainKustomViewModel) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.setMainActionAsShowColors2()
    }

    fun setMainActionAsShowColors2() {
        return this.receiver.setMainActionAsShowColors()
    }
}
