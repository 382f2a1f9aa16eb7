/*
 * Stores a list, its click callback, a modifier and two flag values, and draws them with B_2.x for
 * variant 0 or AppUtils.renderConfigItems for any other variant. The file-level suppression lets
 * this code reach Compose members that are not normally visible from here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui

import androidx.appcompat.widget.B_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.helpers.AppUtils
import app.modifier.Modifier2
import kotlin.jvm.internal.Lambda

// Re-invokes the list composable with the same arguments on recomposition.
class SheetContent<T>(
    private val items: List<T>,
    private val onItemClick: (T) -> Unit,
    private val modifier: Modifier2?,
    private val changed: Int,
    private val defaultMask: Int,
    private val variant: Int
    ):Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The flags argument is not used. The stored changed value, with its lowest bit set and passed
     * through updateChangedFlags, is what the list composable receives, as Compose restart lambdas
     * do.
     */
    override fun invoke(compose: Composer, flags: Int) {
        when(variant) {
            0 -> {
                // Both branches pass identical arguments, so variant alone decides which list
                // composable is invoked.
                B_2.x(
                    items,
                    onItemClick,
                    modifier,
                    compose,
                    updateChangedFlags(changed or 1),
                    defaultMask
                )
            }
            else -> {
                AppUtils.renderConfigItems(
                    items,
                    onItemClick,
                    modifier,
                    compose,
                    updateChangedFlags(changed or 1),
                    defaultMask
                )
            }
        }
    }
}
