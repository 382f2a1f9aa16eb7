/*
 * Also forwards to the activity's stopScroll as a no-argument function, reached from invoke
 * through stopScroll3.
 */
package com.lanbedor.kustom.ui.main

internal class StopScrollReferenceB(private val receiver: MainKustomActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.stopScroll3()
    }

    fun stopScroll3() {
        return this.receiver.stopScroll()
    }
}
