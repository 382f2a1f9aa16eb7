/*
 * Stores the arguments of one composable call so that it can be run again. invoke adjusts the
 * stored changed flags and, depending on kind, calls CoverOptionsTitle.render or
 * ArticleRows.renderColorRow with the same values. The two public constructors differ only in
 * parameter order, and the order decides which kind is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.CoverOptionsTitle
import app.ui.lambdas.ArticleRows

/**
 * Лямбда перезапуска: повторно вызывает одну из двух composable-функций
 * с одинаковым набором параметров и обновлёнными флагами изменений.
 */
class ColorRowLambda private constructor(
    private val kind: Int,
    private val arg0: Long,
    private val arg1: Int,
    private val arg2: Long,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Parameter order Long, Int, Long, Modifier sets kind 0, which selects
     * CoverOptionsTitle.render.
     */
    constructor(arg0: Long, arg1: Int, arg2: Long, modifier: Modifier, changed: Int, default: Int) :
        this(0, arg0, arg1, arg2, modifier, changed, default)

    /**
     * The same values in the order Modifier, Long, Long, Int set kind 1, which selects
     * ArticleRows.renderColorRow.
     */
    constructor(modifier: Modifier, arg0: Long, arg2: Long, arg1: Int, changed: Int, default: Int) :
        this(1, arg0, arg1, arg2, modifier, changed, default)

    override fun invoke(composer: Composer, p1: Int) {
        // Sets the lowest bit of the stored flags before updateChangedFlags; default is passed on
        // unchanged and p1 is not used.
        val changedX = updateChangedFlags(changed or 1)
        when (kind) {
            // Any kind other than 0 falls through to renderColorRow.
            0 -> CoverOptionsTitle.render(arg1, changedX, default, arg0, arg2, composer, modifier)
            else -> ArticleRows.renderColorRow(arg1, changedX, default, arg0, arg2, composer, modifier)
        }
    }
}
