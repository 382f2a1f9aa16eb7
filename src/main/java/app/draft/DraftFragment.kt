package app.draft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics2.Tracker
import app.cart.ui.UploadListener
import app.common.createViewModelLazy
import app.document.DocumentRenderer
import app.editor.compose.createUnsafeLazy
import app.gallery.FragmentOwnerLambda
import app.lambda.DispatchLambda
import app.ellalor.ActivityResultCallback
import app.upload.service.UploadBinder
import app.upload.service.UploadServiceConnection
import app.upload2.UploadCallbackQueue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Drafts screen. It binds the upload services only while resumed and renders its UI entirely in
 * Compose.
 */
class DraftFragment : Fragment() {

    private val viewModel: DraftViewModel by createViewModelLazy(
        DraftViewModel::class,
        FragmentOwnerLambda(this, 19),
        FragmentOwnerLambda(this, 20),
        DraftFragmentLambda(this, 5)
    )
    var navigator: UploadBinder? = null
    private val draftHolder: UploadCallbackQueue by createUnsafeLazy(DraftFragmentLambda(this, 4))
    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val resultLauncher = registerForActivityResult(
        androidx.fragment.app.Z_2(4),
        ActivityResultCallback(this, 4)
    )

    private val pendingCallback = UploadListener(this, 2)
    private val listenerRegistry: UploadServiceConnection = UploadServiceConnection(
        createUnsafeLazy(DraftFragmentLambda(this, 1)),
        createUnsafeLazy(ApiBanner.label), DocumentRenderer(this)
    )

    private val uiLazy = createUnsafeLazy(DraftFragmentLambda(this, 0))

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        val ctx = requireContext()
        val compose = ComposeView(ctx)
        compose.setContent(
            g0.b_2(
                218828225,
                true,
                ApplyLayoutsContinuation(this, 1)
            )
        )
        return compose
    }

    /**
     * Unbinds both services before calling super. This mirrors onResume, so neither binding
     * outlives a pause.
     */
    override fun onPause() {
        (draftHolder.uploaderLazy.value.unbindService(draftHolder.context))
        requireContext().let { listenerRegistry.unbindService(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Binding happens after super.onResume and is undone in onPause, so each resume pairs with
        // exactly one pause.
        draftHolder.uploaderLazy.value.bindService(draftHolder.context)
        listenerRegistry.bindService(requireContext())
        draftHolder.runWhenReady(DispatchLambda(this, 9))
        // Fires on every resume, including returns from other screens, not just the first display.
        Tracker.trackScreenViewed("drafts")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are collected only while the lifecycle is at least STARTED. Collection is
        // cancelled below STARTED and restarted when the fragment returns.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { zipEventWithCurrentAction(it) }
            .launchIn(lifecycleScope)
    }
}
