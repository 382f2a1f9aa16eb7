package com.lanbedor.feature.cart.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import checks.UploadChecks
import cart.CartRefreshTask
import cart.CartUiState
import cart.CartViewModel
import cart.TextSnackbarState
import app.cart.ui.CartDependencyProvider
import app.cart.ui.CartEventHandler
import app.cart.ui.CartResultHandler
import app.cart.ui.CartSheetContent
import app.cart.ui.SharedInstanceSupplier
import app.cart.ui.UploadListener
import app.cart.ui.CartStateRunnable
import app.cart.ui.refreshCartUploadState
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import com.lanbedor.upload.UploadState
import app.navigation.MainTab
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.ActivityRouter
import lifecycle.getCartInteractor
import lifecycle.getKustomProvider
import promo.PromoViewModel
import viewmodels.CaptionViewModelFactory
import app.session.ApiStateManager
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import app.upload.service.UploadServiceConnection
import app.upload2.UploadCallbackQueue

class CartActivity : FragmentActivity(), UploadListener.Screen {

    internal val cartViewModel: CartViewModel by viewModels {
        CaptionViewModelFactory(this, getCartInteractor(), getKustomProvider())
    }
    private val stateViewModel: PromoViewModel by viewModels()

    /**
     * The cart's upload queue (an UploadCallbackQueue), built only on first use.
     */
    private val sessionHolder = lazy(CartDependencyProvider<Any?>(this, 3))

    internal val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultHandler(this, 0))

    internal val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultHandler(this, 1))

    internal val thirdResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CartResultHandler(this, 2))

    internal val lifecycleObserver = UploadListener(this, 0)

    internal val trackingObserver = UploadServiceConnection(
        lazy(CartDependencyProvider(this, 0)),
        lazy(SharedInstanceSupplier.INSTANCE),
        object : UploadConnectionCallback {
            override fun onConnected(binder: UploadBinder) {
                pendingBinding = binder
                binder.addCallback(lifecycleObserver)
                // The upload state is only observed when UploadChecks allows it; the listener is
                // registered either way.
                if (UploadChecks.shouldTrackUploads(this@CartActivity)) {
                    val uploadState = binder.getUploadQueue()
                    lifecycleScope.launch { observeUploadState(uploadState) }
                }
            }

            override fun onDisconnected() {
                // The listener is removed before the reference is dropped; a null binder skips removal.
                pendingBinding?.removeCallback(lifecycleObserver)
                pendingBinding = null
            }
        },
    )

    internal var pendingBinding: UploadBinder? = null

    /**
     * After the default back handling, the main tab opens on HOME and this activity finishes, so
     * back leaves the cart for home.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityRouter.openMainTab(this, MainTab.HOME)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent { CartSheetContent(this) }

        // Events are collected only while at least STARTED. Collection restarts each time the
        // activity returns to STARTED.
        cartViewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(CartEventHandler(this)::handle)
            .launchIn(lifecycleScope)

        val state = ApiStateManager.session
        // A null session counts as logged out, so loading is set only for a logged-in user.
        cartViewModel.setLoading(state?.isUserLogged == true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val message: String? = intent?.getStringExtra("snackbar_message")
        // With no "snackbar_message" extra, the UI state is left untouched.
        if (message != null) {
            val vm = cartViewModel
            var current: CartUiState
            // Atomically push the snackbar message into the current UI state
            do {
                // If the state changed between this read and compareAndSet, the loop re-reads. A
                // concurrent update is never overwritten by a stale copy.
                current = vm.state.value
            } while (
                !vm.state.compareAndSet(
                    current,
                    current.copy(snackbarState = TextSnackbarState(message))
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Unbinding here mirrors the binding in onResume, so the connection is held only while
        // the activity is resumed.
        trackingObserver.unbindService(this)
    }

    override fun onResume() {
        super.onResume()
        trackingObserver.bindService(this)
        val vm = cartViewModel
        // Runs on every resume in the ViewModel's scope, so pausing the activity does not cancel
        // it.
        vm.viewModelScope.launch(block = CartRefreshTask(vm, null))
    }

    // Upload events come on the engine's thread; the cart is updated on the main thread.
    override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) = runOnUiThread(CartStateRunnable(this, uploadState, 1))

    override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) = runOnUiThread(CartStateRunnable(this, uploadState, 0))

    /** A canceled upload changes nothing on the cart. */
    override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) {}

    /** An article's photos are all up: on the main thread, the cart reloads and synchronizes the ready articles. */
    override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) =
        runOnUiThread { lifecycleScope.launch { refreshCartUploadState(this@CartActivity, uploadState) } }

    /** The upload service is bound: the cart shows its state and synchronizes the articles whose photos are all up. */
    internal suspend fun observeUploadState(uploadState: UploadState) = refreshCartUploadState(this, uploadState)
}
