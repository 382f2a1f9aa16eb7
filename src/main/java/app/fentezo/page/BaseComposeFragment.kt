/*
 * Turns the fragment's view into a ComposeView whose content is renderContent wrapped in the app
 * theme, so subclasses supply only that composable.
 */
package app.fentezo.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.drawables.FentezoViewModel
import app.theme.ThemeProvider

abstract class BaseComposeFragment<FentezoData, ViewModel : FentezoViewModel> : BaseFentezoFragment<FentezoData, ViewModel>() {

    @Composable
    abstract fun renderContent()

    /**
     * Final, so no subclass can bypass the theme wrapper; a new ComposeView is built each time the
     * view is created.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeProvider.ThemedContent {
                    renderContent()
                }
            }
        }
    }
}
