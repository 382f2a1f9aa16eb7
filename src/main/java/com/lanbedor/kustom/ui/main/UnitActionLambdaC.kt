/*
 * Holds one Unit-returning action and runs it once per invoke through runAction, adding no
 * behaviour of its own.
 */
package com.lanbedor.kustom.ui.main

internal class UnitActionLambdaC(private val action: kotlin.jvm.functions.Function0<kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.runAction()
    }

    fun runAction() {
        return this.action.invoke()
    }
}
