/*
 * Reports the screen view, stores the upload state on the view model, then starts refreshUploads
 * in viewModelScope. Nothing here suspends, and the refresh outlives the caller.
 */
package app.cart.ui

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.upload.UploadState

internal suspend fun refreshCartUploadState(activity: CartActivity, uploadState: UploadState) {
    activity.cartViewModel.onScreenViewed(uploadState)
    val viewModel = activity.cartViewModel
    viewModel.upload = uploadState
    CoroutineLauncher.launchSafely(viewModel.viewModelScope) { viewModel.refreshUploads(uploadState) }
}
