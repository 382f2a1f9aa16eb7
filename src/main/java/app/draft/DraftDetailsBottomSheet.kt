/*
 * Shows a themed Compose bottom sheet with the details of one article, picked by the "article_id"
 * argument from the activity-scoped DraftViewModel. While the sheet is started, each event from
 * the model's event flow goes to a new DraftDeleteEffectHandler, which may stack a delete sheet on
 * this sheet's child fragment manager or dismiss this sheet.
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
import app.theme.ThemeProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DraftDetailsBottomSheet : BottomSheetDialogFragment() {

    internal val viewModel by activityViewModels<DraftViewModel>()

    /**
     * Null when the argument is missing; DraftListContent then finds no matching article and draws
     * nothing.
     */
    internal val articleId by lazy {
        requireArguments().getString("article_id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeProvider.ThemedContent {
                    DraftListContent(this@DraftDetailsBottomSheet)
                }
            }
        }
    }

    /** Opens the draft in the editor and closes these details. */
    fun editDraft(articleId: String) {
        viewModel.onEditClicked(articleId)
        // The sheet closes at once, without waiting for a DismissEvent from the model.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
            // The handler holds only a reference to this sheet, so a new one per event keeps no
            // state between events.
            DraftDeleteEffectHandler(this@DraftDetailsBottomSheet).handle(event = it)
        }.launchIn(lifecycleScope)
    }
}
