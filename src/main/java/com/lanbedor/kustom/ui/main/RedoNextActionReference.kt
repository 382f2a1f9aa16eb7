/*
 * Adapts the view model's redoNextAction to a no-argument Unit function, and invoke reaches it
 * through redoNextAction2.
 */
package com.lanbedor.kustom.ui.main

internal class RedoNextActionReference(private val receiver: MainKustomViewModel) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.redoNextAction2()
    }

    fun redoNextAction2() {
        return this.receiver.redoNextAction()
    }
}
