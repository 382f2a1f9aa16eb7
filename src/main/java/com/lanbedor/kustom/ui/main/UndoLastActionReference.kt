/*
 * Adapts the view model's undoLastAction to a no-argument Unit function, and invoke reaches it
 * through undoLastAction2.
 */
package com.lanbedor.kustom.ui.main

internal class UndoLastActionReference(private val receiver: MainKustomViewModel) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.undoLastAction2()
    }

    fun undoLastAction2() {
        return this.receiver.undoLastAction()
    }
}
