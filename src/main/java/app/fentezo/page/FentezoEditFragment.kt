/*
 * Shows NowOrLaterScreen for a page held in a SimplePageViewModel. Its change callback goes to the
 * base fragment's navigation and its help callback to the page fetch.
 */
package app.fentezo.page

import androidx.appcompat.widget.PageModelMappers
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import api.fentezo.models.ApiNowOrLaterPage
import app.drawables.FentezoViewModel
import app.drawables.SimplePageViewModel
import router.AppRouter
import router.FragmentRouter

class FentezoEditFragment : BaseComposeFragment<ApiNowOrLaterPage, SimplePageViewModel>() {

    /**
     * Throws when there is no parent fragment or the parent is not a FragmentRouter.
     */
    override fun getParentRouter(): FragmentRouter = parentFragment as? FragmentRouter
        ?: throw IllegalArgumentException("Required value was null.")

    override fun getActivityRouter(): AppRouter = requireActivity() as? AppRouter
        ?: throw IllegalArgumentException("Parent activity should implement AppRouter")

    @Composable
    override fun renderContent() {
        PageModelMappers.NowOrLaterScreen(
            viewModel = viewModel as SimplePageViewModel,
            onChanged = ::handleDestination,
            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onHelpClicked = ::initFentezoData
        )
    }

    override fun createViewModel(): FentezoViewModel = ViewModelProvider(
        viewModelStore,
        defaultViewModelProviderFactory,
        defaultViewModelCreationExtras
    )[SimplePageViewModel::class]
}
