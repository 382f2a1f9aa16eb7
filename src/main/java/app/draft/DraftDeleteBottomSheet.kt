/*
 * Shows a Compose bottom sheet for deleting one draft, whose id arrives in the "draft_id"
 * argument. It shares the activity-scoped DraftViewModel with the details sheet and closes itself
 * when that model's event flow emits DismissEvent.
 */
package app.draft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valnoro.polabox.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DraftDeleteBottomSheet : BottomSheetDialogFragment() {

    internal val viewModel by activityViewModels<DraftViewModel>()

    /**
     * Read lazily, so the arguments are only required on first access; getString gives null when
     * the key was never put.
     */
    internal val draftId by lazy {
        requireArguments().getString("draft_id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DraftDeleteBottomSheetContent(fragment = this@DraftDeleteBottomSheet)
            }
        }
    }

    private fun handleEvent(event: DraftUiEvent) {
        // Every other event is ignored here; the details sheet's handler deals with requests such
        // as ArticleDeleteRequest.
        if (event == DismissEvent) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are handled only while this fragment is at least STARTED; collection stops below
        // that state and restarts when it returns, inside lifecycleScope.
        viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
            handleEvent(event = it)
        }.launchIn(lifecycleScope)
    }
}
