/*
 * Renders the color screen inside the app theme, giving it the activity's view model and a way to
 * close.
 */
package app.envelope

import androidx.compose.runtime.Composable
import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import common.ColorScreen
import app.theme.ThemeProvider

    @Composable
    fun EnvelopeColorSelectionActivity.EnvelopeColorContent() {
        ThemeProvider.ThemedContent {
            // The activity's finish is passed as the screen's close callback.
            ColorScreen(viewModel = viewModel, finish = this::finish)
        }
    }
