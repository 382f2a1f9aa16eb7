/*
 * Wraps another no-argument function, and each invoke calls runAction, which runs the wrapped
 * action once and returns Unit.
 */
package com.lanbedor.kustom.ui.main

internal class UnitActionLambda(private val action: kotlin.jvm.functions.Function0<kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.runAction()
    }

    fun runAction() {
        return this.action.invoke()
    }
}
