/*
 * Also forwards an Int as a one-argument function: the value given to invoke reaches the
 * activity's startScroll through startScroll3.
 */
package com.lanbedor.kustom.ui.main

internal class StartScrollReferenceB(private val receiver: MainKustomActivity) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override operator fun invoke(p1: Int) {
        return this.startScroll3(p1)
    }

    fun startScroll3(p1: Int) {
        return this.receiver.startScroll(p1)
    }
}
