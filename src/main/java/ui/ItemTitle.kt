/*
 * Composable function object that renders the title of one pickup-location row: the item's full
 * address in the body text style and labelColor. Tapping hands the same PickupsUiState back
 * through onItemClick. interactSource is passed to the modifier call alongside that click lambda.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.interaction.PressSource
import app.modifier.ModifierCompanion
import app.ui.lambdas.LocalTypography
import app.ui.lambdas.TextLayout
import kotlin.jvm.internal.Lambda
import payment.pickup.ui.PickupsUiState

class ItemTitle (
        val item:PickupsUiState,
        private val interactSource: PressSource,
        val labelColor:Long,
        private val onItemClick: (PickupsUiState) -> Unit
    ):Lambda<Unit>(2), (Composer, Int) -> Unit {
        @OptIn(InternalComposeApi::class)
        override fun invoke(compose: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && compose.skipping) {
                // Same skip rule as the icon buttons: the text is left as last composed only when
                // the masked change bits equal 2 and the composer is skipping.
                compose.skipToGroupEnd()
                return
            }
            val item = item
            // fullAddress is the only text shown, so no other PickupsUiState field affects the
            // title.
            val title = item.fullAddress
            // Read from the composition local on each recomposition, so a theme change reaches the
            // text style.
            val customTypography = compose.consume(LocalTypography.typography)

                // Single line, ellipsized, clickable over the full width
                TextLayout.text(
                    title,
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.layout.d_2.d(ModifierCompanion.INSTANCE, 1f),
                        interactSource,
                        null,
                        false,
                        null,
                        { onItemClick(item) },
                        28
                    ),
                    labelColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    customTypography.bodyStyle,
                    compose,
                    0,
                    3120,
                    55288
                )
            }
    }
