/*
 * Forwards each invoke to the stored action through runAction, so calling this wrapper equals
 * calling that action directly.
 */
package com.lanbedor.kustom.ui.main

internal class UnitActionLambdaD(private val action: kotlin.jvm.functions.Function0<kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.runAction()
    }

    fun runAction() {
        return this.action.invoke()
    }
}
