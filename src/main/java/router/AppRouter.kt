package router

import com.lanbedor.fentezo.router.Destination

/**
 * The activity that hosts the tabs. It opens a link (in the browser or through the app's own
 * navigation), and the destinations that leave the tab's page stack: another tab, the cart, the
 * account screens, a product's creation (with the amount chosen on its page, in cents, if any).
 */
interface AppRouter {
    fun openUrl(url: String?, fromAppLink: Boolean)

    fun navigateTo(destination: Destination, price: Int?)
}
