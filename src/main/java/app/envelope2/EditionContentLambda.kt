/*
 * Builds the activity's Compose content: the envelope edition screen inside AppTheme, bound to the
 * activity's view model and closing through finish.
 */
package app.envelope2

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.ui.util.EnvelopeEditionScreen
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity

internal fun EditionContentLambda(activity: EnvelopeEditionActivity): @Composable () -> Unit = {
    AppTheme {
        EnvelopeEditionScreen(activity.viewModel, activity::finish)
    }
}
