/*
 * Shows productScreen for a page held in a ProductPageViewModel, routing next-page choices to
 * handleDestination and the help action to a fresh fetch.
 */
package app.fentezo.page

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import api.fentezo.models.ApiContainerPage
import app.browse.productScreen
import app.drawables.FentezoViewModel
import app.drawables.ProductPageViewModel
import router.AppRouter
import router.FragmentRouter

class FentezoStepFragment : BaseComposeFragment<ApiContainerPage, ProductPageViewModel>() {

    override fun getParentRouter(): FragmentRouter = parentFragment as? FragmentRouter
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * requireActivity throws if the fragment is detached; an attached activity that is not an
     * AppRouter gives IllegalArgumentException.
     */
    override fun getActivityRouter(): AppRouter = requireActivity() as? AppRouter
        ?: throw IllegalArgumentException("Parent activity should implement AppRouter")

    @Composable
    override fun renderContent() {
        productScreen(
            viewModel = viewModel as ProductPageViewModel,
            onNextPage = ::handleDestination,
            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onHelpClicked = ::initFentezoData
        )
    }

    /**
     * A provider keyed on this fragment's store returns the same instance on later calls, so the
     * loaded state outlives view recreation.
     */
    override fun createViewModel(): FentezoViewModel = ViewModelProvider(
        viewModelStore,
        defaultViewModelProviderFactory,
        defaultViewModelCreationExtras
    )[ProductPageViewModel::class]
}
