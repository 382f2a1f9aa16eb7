/*
 * Turns each cart effect into an action on the owning CartActivity. It can go to an article or a
 * main tab, and both of those finish the cart. It can also start payment through the activity's
 * result launcher, open the customizer in a coroutine, or show an error dialog. It keeps no state
 * of its own, and every branch works through the activity it was built with.
 */
package app.cart.ui

import androidx.lifecycle.lifecycleScope
import app.resources9.AppPreferences
import app.resources9.ExperimentVariant
import app.navigation.ActivityRouter
import app.navigation.MainTab
import app.resources.SmilyDialogBuilder
import cart.CartEffect
import cart.GoToArticleEffect
import cart.GoToPaymentEffect
import cart.OpenCustomizerEffect
import cart.ReturnToHomeEffect
import cart.ShowErrorModalEffect
import com.lanbedor.feature.cart.ui.CartActivity
import kotlinx.coroutines.launch
import lifecycle.ComposeHelpers
import lifecycle.getKustomProvider

internal class CartEventHandler(
    private val activity: CartActivity
) {

    fun handle(event: CartEffect) {
        when (event) {
            is GoToArticleEffect -> {
                ComposeHelpers.getKustomProvider(activity).open(activity, null)
                activity.finish()
            }
            is ReturnToHomeEffect -> {
                // Only VERSION_B lands on HOME; any other variant lands on CATALOG.
                val destination = if (AppPreferences.getVariant() == ExperimentVariant.VERSION_B) {
                    MainTab.HOME
                } else {
                    MainTab.CATALOG
                }
                ActivityRouter.openMainTab(activity, destination)
                activity.finish()
            }
            is GoToPaymentEffect -> {
                // The tracking service is unbound before the payment intent launches. The activity
                // is not finished, so the launcher's result comes back to it.
                activity.trackingObserver.unbindService(activity)
                activity.thirdResultLauncher.launch(event.intent)
            }
            is OpenCustomizerEffect -> {
                activity.lifecycleScope.launch { openCustomizer(activity, event.articleId, event.intent) }
            }
            is ShowErrorModalEffect -> {
                val data = event.errorModalData
                SmilyDialogBuilder(activity, 0).apply { setTitleText(data.title); setMessage(data.description); setNegativeButton(data.buttonText, actionBlock = null) }.show()
            }
        }
    }
}
