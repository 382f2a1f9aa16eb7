/*
 * Builds the font panel in two passes. Any index other than 0 wraps the call in ThemeProvider and
 * re-enters with index 0. That pass creates the remembered panel state, starting HIDDEN, and
 * stores it on the activity. It then hands the state, the title extra (empty when absent) and the
 * activity's callbacks to FontPanelBackHandler.
 */
package app.custo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.fontpanel.FontPanelBackHandler
import app.gesture.FontPanelState
import app.utils.hideKeyboard
import app.theme.ThemeProvider
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity

@Composable
fun fontPanel(activity: TextEditionActivity, onBack: () -> Unit, index: Int) {
    when (index) {
        0 -> {
            activity.fontPanelState = remember { mutableStateOf(FontPanelState.HIDDEN) }
            val title = activity.extras.getString("title") ?: ""
            FontPanelBackHandler(
                activity.fontPanelState,
                title,
                activity.viewModel,
                activity::hideKeyboard,
                onBack,
                activity::validate,
            )
        }
        else -> ThemeProvider {
            fontPanel(activity, onBack, 0)
        }
    }
}
