package viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation.ActivityRouter
import app.startup.CartRepository
import cart.CartViewModel

/** Builds the cart screen's CartViewModel for [activity] with the app's cart repository and router. */
internal class CaptionViewModelFactory(
    private val activity: Activity,
    private val cartRepository: CartRepository,
    private val router: ActivityRouter,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CartViewModel(activity.application, cartRepository, router) as T
}
