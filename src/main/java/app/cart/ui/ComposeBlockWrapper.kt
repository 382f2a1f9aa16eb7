/*
 * Adapts one of many composable render functions to Compose's (Composer, Int) lambda shape so it
 * can be stored and invoked later. An instance captures an action callback, a modifier and two
 * flag values. On each invocation the captured changed flags get their lowest bit set and pass
 * through updateChangedFlags. They are then handed, with the default flags, to the render function
 * that mode selects. Every branch takes the same five arguments in the same order, so adding a
 * mode only needs another branch.
 */
package app.cart.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import boxes.showContentBox
import buttons.showStyledButton
import cartscreen.showCartLoadError
import common.showEmptyCartState
import common.showFontPanel
import common.showQuantityStepper
import common.showValidateButton
import headers.showPageNameHeader
import headers.showTextButton
import icons.showIconRow
import modifier.UiModifier
import photogrid.showPhotoGrid
import screen.showCartScreen
import status.showUploadStatusIcon
import toolbar.showDraftToolbar
import topbar.showButtonContent
import topbar.showCartTopBar

/**
 * mode selects the render target: 0 through 17 map to named branches, and any other value reaches
 * the else branch.
 */
class ComposeBlockWrapper(
    private val action: kotlin.jvm.functions.Function0<*>,
    private val modifier: UiModifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * This constructor takes the modifier first and fixes mode at 18. That matches no numbered
     * branch, so instances built this way always render through the else branch.
     */
    constructor(
        modifier: UiModifier,
        action: kotlin.jvm.functions.Function0<*>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(action, modifier, changedFlags, defaultFlags, 18)

    /**
     * The incoming changed argument is unused; only the flags captured at construction feed the
     * call, so every invocation of one instance passes the same values.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // OR with 1 sets only the lowest bit: a captured 6 becomes 7, and 7 stays 7.
        val newChanged = changedFlags or 1
        val updated = updateChangedFlags(newChanged)
        return when (mode) {
            0 -> {
                showCartLoadError(updated, defaultFlags, composer, action, modifier)
            }
            1 -> {
                com.bumptech.glide.d_2.c(updated, defaultFlags, composer, action, modifier)
            }
            2 -> {
                com.bumptech.glide.c_2.FixItRow(updated, defaultFlags, composer, action, modifier)
            }
            3 -> {
                showCartTopBar(updated, defaultFlags, composer, action, modifier)
            }
            4 -> {
                showCartScreen(updated, defaultFlags, composer, action, modifier)
            }
            5 -> {
                showPhotoGrid(updated, defaultFlags, composer, action, modifier)
            }
            6 -> {
                showButtonContent(updated, defaultFlags, composer, action, modifier)
            }
            7 -> {
                showDraftToolbar(updated, defaultFlags, composer, action, modifier)
            }
            8 -> {
                showEmptyCartState(updated, defaultFlags, composer, action, modifier)
            }
            9 -> {
                showPageNameHeader(updated, defaultFlags, composer, action, modifier)
            }
            10 -> {
                showIconRow(updated, defaultFlags, composer, action, modifier)
            }
            11 -> {
                showTextButton(updated, defaultFlags, composer, action, modifier)
            }
            12 -> {
                showStyledButton(updated, defaultFlags, composer, action, modifier)
            }
            13 -> {
                showQuantityStepper(updated, defaultFlags, composer, action, modifier)
            }
            14 -> {
                showContentBox(updated, defaultFlags, composer, action, modifier)
            }
            15 -> {
                showValidateButton(updated, defaultFlags, composer, action, modifier)
            }
            16 -> {
                showUploadStatusIcon(updated, defaultFlags, composer, action, modifier)
            }
            17 -> {
                showFontPanel(updated, defaultFlags, composer, action, modifier)
            }
            else -> {
                androidx.appcompat.widget.B_2.e(updated, defaultFlags, composer, action, modifier)
            }
        }
    }
}
