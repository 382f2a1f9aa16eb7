/*
 * Exposes the activity's stopScroll as a no-argument function, reached from invoke through
 * stopScroll2.
 */
package com.lanbedor.kustom.ui.main

internal class StopScrollReference(private val receiver: MainKustomActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.stopScroll2()
    }

    fun stopScroll2() {
        return this.receiver.stopScroll()
    }
}
