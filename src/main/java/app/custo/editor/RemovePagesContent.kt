/*
 * Shows the remove-pages screen in the app theme; going back finishes the activity.
 */
package app.custo.editor

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity

@Composable
internal fun RemovePagesContent(activity: RemovePagesActivity) {
    AppTheme {
        RemovePagesScreen(activity.viewModel, onBack = activity::finish)
    }
}
