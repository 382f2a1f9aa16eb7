/*
 * Invoking it, within an E_2 context, wraps block in a LoadingScope tied to owner and passes H_2.j
 * a GestureFlow built from flow, owner's gesture state and owner's gesture scope, with null as the
 * last argument.
 */
package app.lambdas

import Gi.E_2
import Gi.H_2
import app.config.GestureDetector
import app.config.GestureFlow

internal class LoadingFlowCollector(
    private val owner: CalendarEventFormUiState,
    private val flow: GestureDetector,
    private val block: suspend (FlowScope) -> Unit,
) {

    context(E_2)
    suspend operator fun invoke() {
        H_2.j(
            GestureFlow(
                flow,
                owner.gestureState,
                LoadingScope(owner, block),
                owner.gestureScope,
                null,
            )
        )
    }
}
