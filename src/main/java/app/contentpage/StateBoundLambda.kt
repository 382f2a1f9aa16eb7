/*
 * Captures the enabled flag, the store and a style so the options panel can be recomposed later by
 * calling this object with no arguments.
 */
package app.contentpage

import H.A_2
import androidx.compose.runtime.Composable
import app.components.StringUtils
import app.ui.lambdas.TelroZoCallbacks

/**
 * Re-invokes [StringUtils.OptionsPanel] with the captured arguments.
 */
internal class StateBoundLambda(
    private val enabled: Boolean,
    private val store: TelroZoCallbacks,
    private val style: A_2,
) {
    @Composable
    operator fun invoke() {
        StringUtils.OptionsPanel(
            enabled,
            store,
            style,
        )
    }
}
