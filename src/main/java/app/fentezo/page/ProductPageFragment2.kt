package app.fentezo.page

import com.lanbedor.fentezo.router.Destination

/**
 * Opens what a product page leads to when it has no price to hand on with it.
 */
internal object ProductPageFragment2 {
    fun navigateTo(fragment: ProductPageFragment, destination: Destination?) = fragment.handleDestination(destination)
}
