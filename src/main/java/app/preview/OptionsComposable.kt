/*
 * Builds the options screen by storing a closed drawer state and a coroutine scope on the
 * activity. It then passes the activity's two view models, that drawer state and its finish and
 * validate methods to ThemedDrawer, and OptionsScreenRoot wraps all of this in AppTheme.
 */
package app.preview

import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.lanbedor.kustom.ui.options.OptionsActivity
import drawer.ThemedDrawer
import app.theme.AppTheme

@Composable
fun OptionsComposable(activity: OptionsActivity) {
    // Both values are remembered, so each recomposition writes the same instances back to the
    // activity rather than new ones.
    activity.drawerState = rememberDrawerState(DrawerValue.Closed)
    activity.coroutineScope = rememberCoroutineScope()
    ThemedDrawer(
        activity.optionsViewModel,
        activity.photoSelectionViewModel,
        activity.drawerState,
        activity::finish,
        activity::validate
    )
}

@Composable
fun OptionsScreenRoot(activity: OptionsActivity) {
    AppTheme {
        OptionsComposable(activity)
    }
}
