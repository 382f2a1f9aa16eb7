/*
 * Zero-argument action that forwards its element and callback to AppHelpersKt.trackHeroClick. The
 * kind is stored, but every value takes the single else branch.
 */
package app.screens2

import app.ui.helpers.AppHelpersKt
import fentezo.container.SimpleElement
import kotlin.jvm.internal.Lambda

class ViewModelAction(val state: SimpleElement, val onAction: Function1<Any?, Unit>, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> AppHelpersKt.trackHeroClick(state, onAction)
        }
    }
}
