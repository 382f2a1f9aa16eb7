/*
 * Builds the themed screen for the activity, storing the drawer state and a composition-bound
 * coroutine scope on the activity before rendering the content.
 */
package app.ellalor

import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.display.ButtonComposables
import app.theme.ThemeProvider
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

@Composable
internal fun StoryView(activity: EllaLorActivity) {
    ThemeProvider.ThemedContent {
        // Reassigned on each recomposition, but the remembered state is the same object, so drawer
        // coroutines act on the drawer shown.
        activity.drawerState = rememberDrawerState(DrawerValue.Closed)
        val scope = rememberCoroutineScope()
        // This scope is cancelled when the composable leaves the composition.
        activity.editionController = scope
        // The trailing lambda finishes the activity.
        ButtonComposables.EllaLorContent(
            activity.getEditionState(),
            activity.contentViewModel.value,
            activity.drawerState,
            activity.photoSelectionState
        ) { activity.finish() }
    }
}
