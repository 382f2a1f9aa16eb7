/*
 * Forwards a stored title, click handler, modifier and defaults to one of three title composables
 * chosen by variant: CoverOptionsTitle.Title, PageComposables.PageTitle, or
 * AppUtils.ClickableTitle for any other value.
 */
package app.screens

import Y.o_2
import Y.p_2
import app.common.CoverOptionsTitle
import app.ui.pages.PageComposables
import app.util2.AppUtils
import k0.l_2
import kotlin.jvm.internal.Lambda

// Re-invokes a title composable with the captured arguments, selected by variant
class WrapperLambda(
    @JvmField val title: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: l_2,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), (o_2, Int) -> Unit {

    /**
     * callerChanged is ignored. Each branch passes p_2.U of the stored changed with its lowest bit
     * forced on, so changed 4 becomes 5 and 5 stays 5, together with the stored defaults.
     */
    override fun invoke(composer: o_2, callerChanged: Int) {
        when (variant) {
            0 -> {
                val updatedChanged = p_2.U(changed or 1)
                val onClick = this.onClick
                val modifier = this.modifier
                CoverOptionsTitle.Title(title, onClick, modifier, composer, updatedChanged, this.defaults)
            }
            1 -> {
                val updatedChanged = p_2.U(changed or 1)
                val onClick = this.onClick
                val modifier = this.modifier
                PageComposables.PageTitle(title, onClick, modifier, composer, updatedChanged, this.defaults)
            }
            else -> {
                val updatedChanged = p_2.U(changed or 1)
                val modifier = this.modifier
                val defaults = this.defaults
                AppUtils.ClickableTitle(title, this.onClick, modifier, composer, updatedChanged, defaults)
            }
        }
    }
}
