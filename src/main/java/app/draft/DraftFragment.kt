/*
 * Hosts the drafts screen as Compose content and connects it to the upload service. The view model
 * is shared at activity scope. The factory, callback queue, upload service and article store all
 * come from DraftDependencyProvider. Each resume binds the service, and once the queue yields a
 * binder the drafts are synchronized. View-model events are handled by DraftEffectHandler while
 * the view is at least started.
 */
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
import androidx.lifecycle.viewModelScope
import analytics2.Tracker
import app.cart.ui.UploadListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import app.coroutines.CoroutineLauncher
import app.document.DocumentRenderer
import app.ui.compose4.buildSettingsState
import app.session.ApiStateManager
import com.valnoro.polabox.home.web.WebViewActivity
import com.valnoro.polabox.chatbot.ChatBotActivity
import android.content.Intent
import app.upload.service.UploadBinder
import app.upload.service.UploadServiceConnection
import app.upload2.UploadCallbackQueue
import app.photo2.FotomService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DraftFragment : Fragment() {

    /**
     * Kept in the activity's store, so the instance outlives this fragment and is shared with
     * other fragments of the same activity.
     */
    val viewModel: DraftViewModel by createViewModelLazy(
        DraftViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { DraftDependencyProvider(this, 5).invoke() as ViewModelProvider.Factory }
    )
    var navigator: UploadBinder? = null
    /**
     * Created on first use in onResume. The NONE mode needs single-thread access, which the
     * lifecycle callbacks give.
     */
    internal val draftHolder: UploadCallbackQueue by lazy(LazyThreadSafetyMode.NONE) { DraftDependencyProvider(this, 4).invoke() as UploadCallbackQueue }
    /**
     * Registered in a property initializer because registering after the fragment has started
     * throws.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            // The upload-error screen's answer: the drafts are reloaded, and a draft whose upload
            // failed for good is deleted.
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.refresh()
                val articleId = result.data?.getStringExtra("article_id")
                // Deletion needs both an id and a true fatal flag. A missing flag counts as false,
                // so the draft is kept.
                if (articleId != null && result.data?.getBooleanExtra("is_fatal_error", false) == true) viewModel.deleteArticle(articleId)
            }
        }
    )

    internal val pendingCallback = UploadListener(DraftUploadScreen(this), 2)
    private val listenerRegistry: UploadServiceConnection = UploadServiceConnection(
        lazy(LazyThreadSafetyMode.NONE) { DraftDependencyProvider(this, 1).invoke() as FotomService },
        lazy(LazyThreadSafetyMode.NONE, StaticValueProvider.Primary), DocumentRenderer(this)
    )

    /**
     * Resolved in onViewCreated and handed to the view model as its article store.
     */
    private val uiLazy = lazy(LazyThreadSafetyMode.NONE, DraftDependencyProvider(this, 0))

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        val ctx = requireContext()
        val compose = ComposeView(ctx)
        compose.setContent { DraftsScreenContent(this) }
        return compose
    }

    /**
     * Unbinds the upload service before calling super. This mirrors onResume, so the binding
     * does not outlive a pause; the queue's blocks wait for the next binder.
     */
    override fun onPause() {
        requireContext().let { listenerRegistry.unbindService(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Binding happens before the block is queued, and the block may run later, once the
        // connection delivers a binder.
        listenerRegistry.bindService(requireContext())
        draftHolder.withUploader { binder ->
            // Once bound, the drafts are synchronized and shown with the uploads' state.
            viewModel.uploadClient = binder
            // The sync is tied to the view model, not the view, and each resume queues another
            // block.
            CoroutineLauncher.launchSafely(viewModel.viewModelScope) {
                CompleteCoroutine(viewModel, UploadCoroutine(viewModel, binder.getUploadQueue())).invoke()
            }
        }
        Tracker.trackScreenViewed("drafts")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reassigned for each new view because the activity-scoped view model would otherwise keep
        // the store from an earlier view.
        viewModel.articleStore = uiLazy.value

        // Collection pauses below STARTED and resumes on restart, ends with the view's lifecycle,
        // and builds a new handler for each event.
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { DraftEffectHandler(this).handle(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Opens the help article on drafts, in the language of the settings (the default ones until loaded). */
    fun onLearnMoreClicked() {
        val settings = ApiStateManager.settings ?: buildSettingsState()
        val url = "https://support.shop.example/hc/" + settings.lang + "/articles/4405130942353?shop-app=true"
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("webview_url", url))
    }

    fun onChatBotClicked() {
        startActivity(Intent(context, ChatBotActivity::class.java))
    }
}
