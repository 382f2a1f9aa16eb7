/*
 * Forwards a pack color string, as a one-argument function, to the onPackColorClicked handler of
 * the view model imported from app.ending.
 */
package com.lanbedor.kustom.ui.main

import app.ending.MainKustomViewModel

internal class PackColorClickReference(private val receiver: MainKustomViewModel) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: String) {
        return this.pickPackColor(p1)
    }

    fun pickPackColor(p1: String) {
        return this.receiver.onPackColorClicked(p1)
    }
}
