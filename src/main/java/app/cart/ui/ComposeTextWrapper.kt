/*
 * Wraps either the payment-method or the shipping-method composable as a stored (Composer, Int)
 * lambda carrying three texts, an action and a modifier. The two public constructors differ only
 * in parameter order, and that order selects the mode. Putting the action first gives mode 0, the
 * payment method; putting the text first gives mode 1, the shipping method. Invocation ignores the
 * incoming changed value and passes the captured flags, with the lowest bit set and run through
 * updateChangedFlags.
 */
package app.cart.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import cartscreen.showPaymentMethod
import modifier.UiModifier
import shipping.showShippingMethod

/**
 * Private, so mode can only be set through the two public constructors, which fix it to 0 or 1.
 */
class ComposeTextWrapper private constructor(
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String,
    private val action: kotlin.jvm.functions.Function0<*>,
    private val modifier: UiModifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    constructor(
        firstText: String,
        secondText: String,
        thirdText: String,
        action: kotlin.jvm.functions.Function0<*>,
        modifier: UiModifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(firstText, secondText, thirdText, action, modifier, changedFlags, defaultFlags, 1)

    constructor(
        action: kotlin.jvm.functions.Function0<*>,
        firstText: String,
        secondText: String,
        thirdText: String,
        modifier: UiModifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(firstText, secondText, thirdText, action, modifier, changedFlags, defaultFlags, 0)

    override fun invoke(composer: Composer, changed: Int) {
        val newChanged = changedFlags or 1
        val updated = updateChangedFlags(newChanged)
        return when (mode) {
            0 -> {
                showPaymentMethod(updated, defaultFlags, composer, firstText, secondText, thirdText, action, modifier)
            }
            else -> {
                showShippingMethod(updated, defaultFlags, composer, firstText, secondText, thirdText, action, modifier)
            }
        }
    }
}
