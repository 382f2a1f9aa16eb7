/*
 * Shows a service page screen in Compose on top of BaseComposeFragment, supplying the routers, the
 * view model and the screen's callbacks. The routers come from the parent fragment and the host
 * activity through type checks. The view model comes from a ViewModelProvider scoped to this
 * fragment.
 */
package app.fentezo.page

import androidx.appcompat.widget.ComposeScreens
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.drawables.PageMapper
import router.AppRouter
import router.FragmentRouter
import api.fentezo.models.ApiServicePage

internal class OuterProductPageFragment: BaseComposeFragment<ApiServicePage, PageMapper>() {

    /**
     * Throws IllegalArgumentException when there is no parent fragment or it does not implement
     * FragmentRouter.
     */
    override fun getParentRouter(): FragmentRouter =
        if (parentFragment is FragmentRouter)
            parentFragment as FragmentRouter
        else
            throw IllegalArgumentException("Required value was null.")

    override fun getActivityRouter(): AppRouter =
        if (requireActivity() is AppRouter)
            requireActivity() as AppRouter
        else
            throw IllegalArgumentException("Parent activity should implement OuterRouter")

    override fun createViewModel(): PageMapper {
        return ViewModelProvider(this).get(PageMapper::class.java)
    }

    @Composable
    override fun renderContent() {
        ComposeScreens.ServicePage(
            viewModel,
            ::handleDestination,
            { },
            ::initFentezoData,
        )
    }

}
