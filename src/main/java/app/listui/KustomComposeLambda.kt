/*
 * Holds every argument of a product-information composable so it can be replayed as a Composer
 * callback. It passes the incoming composer through and ignores changedBits, using the stored
 * flags in their place.
 */
package app.listui

import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.page.ProductInformationData
import uimodifier.Modifier2

class KustomComposeLambda(
    private val viewState: ProductInformationData,
    private val isLoading: Boolean,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val onClick: () -> Unit,
    private val isSelected: Boolean,
    private val onLongClick: () -> Unit,
    private val onBack: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val scrollState: Modifier2,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedBits: Int) {
        // Only the first changed word gets its lowest bit forced on. changed1 and defaults pass as
        // captured, so arguments left at their defaults stay defaulted.
        L1_2.m(
            viewState,
            isLoading,
            isEnabled,
            isVisible,
            onClick,
            isSelected,
            onLongClick,
            onBack,
            onConfirm,
            onDismiss,
            scrollState,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
