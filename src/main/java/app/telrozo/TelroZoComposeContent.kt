/*
 * Builds the activity's Compose UI. Kind 0 creates the drawer state and a coroutine scope, stores
 * both on the activity, and shows the photo selection route wired to the activity's view models
 * and callbacks. Any other kind wraps the kind-0 content in themed content.
 */
package app.telrozo

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import kotlinx.coroutines.launch
import app.resources3.StringResources
import app.theme.ThemeProvider.ThemedContent
import ui.PhotoSelectionRoute

@Composable
fun telroZoComposeContent(activity: TelroZoActivity, kind: Int) {



    when (kind) {

            0 ->       {
                // Prepare Drawer
    activity. drawerState = rememberDrawerState(DrawerValue.Closed)
    activity. composeScope = rememberCoroutineScope()

    PhotoSelectionRoute(
        viewModel = activity.articleEditorViewModel(),
        photoSelectionViewModel = activity.photoSelectionViewModel.value,
        drawerState = activity. drawerState,
        nextButtonLabel = when (activity.isFromCoverInitialChoice.value) {
            true -> StringResources.next_button
            false -> StringResources.validate_button
        },
        onValidateCallback = { activity.lifecycleScope.launch { TelroZoExitCoroutine(activity, false)(this) } },
        onCancelCallback = activity::cancel,
        onBackCallback = activity::handleBack
    )
            }
            else ->  {
                ThemedContent {
                    telroZoComposeContent(activity, 0)
                }

            }

        }
}
