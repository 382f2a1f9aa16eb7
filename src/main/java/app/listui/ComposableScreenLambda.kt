/*
 * Captures the arguments of one EditorScreen call and makes that call unchanged whenever the
 * instance is invoked from composition. The arguments are the three view models, cover callbacks,
 * state, scope, a dismiss handler and ten actions.
 */
package app.listui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import customizer.ColorsSelectionViewModel
import Ji.v0_2
import app.ending.MainKustomViewModel
import app.custo2.PhotoSelectionViewModel
import Q.G_2
import screens.EditorScreen
import Y.S

internal class ComposableScreenLambda(
    private val viewModel: MainKustomViewModel,
    private val photoSelectionViewModel: PhotoSelectionViewModel,
    private val colorsViewModel: ColorsSelectionViewModel,
    private val coverCallbacks: G_2,
    private val state: S,
    private val scope: v0_2,
    private val onDismiss: (Any?) -> Unit,
    private val action1: () -> Unit,
    private val action2: () -> Unit,
    private val action3: () -> Unit,
    private val action4: () -> Unit,
    private val action5: () -> Unit,
    private val action6: () -> Unit,
    private val action7: () -> Unit,
    private val modifier: Modifier,
    private val action8: () -> Unit,
    private val action9: () -> Unit,
    private val action10: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Arguments are positional, so the constructor order must match EditorScreen's parameter
        // order, with modifier between action7 and action8. Swapping two () -> Unit actions still
        // compiles but wires each one to the other's slot.
        EditorScreen(
            viewModel,
            photoSelectionViewModel,
            colorsViewModel,
            coverCallbacks,
            state,
            scope,
            onDismiss,
            action1,
            action2,
            action3,
            action4,
            action5,
            action6,
            action7,
            modifier,
            action8,
            action9,
            action10,
        )
    }
}
