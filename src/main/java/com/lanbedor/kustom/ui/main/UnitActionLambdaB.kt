/*
 * Delegates to a held no-argument action: invoke calls runAction, which invokes the action once
 * and lets its exceptions pass through.
 */
package com.lanbedor.kustom.ui.main

internal class UnitActionLambdaB(private val action: kotlin.jvm.functions.Function0<kotlin.Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        return this.runAction()
    }

    fun runAction() {
        return this.action.invoke()
    }
}
