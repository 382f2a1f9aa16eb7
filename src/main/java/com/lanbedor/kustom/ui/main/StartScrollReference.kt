/*
 * Passes an Int to the activity's startScroll through a one-argument function, and both invoke and
 * startScroll2 end in that call.
 */
package com.lanbedor.kustom.ui.main

internal class StartScrollReference(private val receiver: MainKustomActivity) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override operator fun invoke(p1: Int) {
        return this.startScroll2(p1)
    }

    fun startScroll2(p1: Int) {
        return this.receiver.startScroll(p1)
    }
}
