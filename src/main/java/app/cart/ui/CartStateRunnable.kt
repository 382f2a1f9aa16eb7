/*
 * Runs a cart upload update as a Runnable. When the view model holds a cart, it records the upload
 * state and starts updateCartAndTrack in the view model's scope, so the work outlives the caller.
 */
package app.cart.ui

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.upload.UploadState

internal class CartStateRunnable(
    private val activity: CartActivity,
    private val uploadState: UploadState,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = activity.cartViewModel
                val cart = viewModel.cart
                // With no cart loaded nothing happens, not even storing the upload state. The cart
                // read here is the one passed on, even if the field changes later.
                if (cart != null) {
                    viewModel.upload = uploadState
                    CoroutineLauncher.launchSafely(viewModel.viewModelScope) { viewModel.updateCartAndTrack(cart, uploadState) }
                }
            }
            else -> {
                val viewModel = activity.cartViewModel
                val cart = viewModel.cart
                if (cart != null) {
                    viewModel.upload = uploadState
                    CoroutineLauncher.launchSafely(viewModel.viewModelScope) { viewModel.updateCartAndTrack(cart, uploadState) }
                }
            }
        }
    }
}
