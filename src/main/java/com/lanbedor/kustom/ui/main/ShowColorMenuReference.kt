/*
 * Wraps the activity's showColorMenu as a no-argument function, and invoke runs it through
 * showColorMenu2.
 */
package com.lanbedor.kustom.ui.main

internal class ShowColorMenuReference(private val receiver: MainKustomActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.showColorMenu2()
    }

    fun showColorMenu2() {
        return this.receiver.showColorMenu()
    }
}
