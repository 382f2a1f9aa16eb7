/*
 * Shared do-nothing lambdas: an empty composable slot and an ignoring error callback.
 */
package app.contentpage

import androidx.compose.runtime.Composable
import app.page.Picture

// Shared no-op lambdas
internal object ComposeSlotLambda {
    @JvmField val Content: @Composable () -> Unit = {}
    
    val Error: (Picture, Throwable) -> Unit = { _, _ -> }
}
