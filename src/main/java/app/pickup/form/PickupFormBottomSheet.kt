package app.pickup.form

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.common.createViewModelLazy
import app.common.createLazy
import app.dispatch3.LambdaDispatcher
import app.funnel.ActionInvoker
import app.gallery.FragmentOwnerLambda
import app.gallery.ViewModelStoreLambda
import app.theme.ThemedContent
import app.ui.helpers.ContactDetailsScreen
import com.lanbedor.common.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Hosts the pickup contact form as a Compose screen inside a bottom sheet dialog.
 */
class PickupFormBottomSheet : BottomSheetDialogFragment() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first read must not race across
     * threads.
     */
    private val owner = createLazy(LazyThreadSafetyMode.NONE, ActionInvoker(22, FragmentOwnerLambda(this, 29)))

    private val viewModel: PickupContactViewModel by createViewModelLazy(this,
        PickupContactViewModel::class, ViewModelStoreLambda(owner, 22), ViewModelStoreLambda(owner, 23), LambdaDispatcher(this, 23))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL (0) with the input style; it must be set here, before onCreateDialog builds
        // the dialog.
        setStyle(0, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                B = null
                // Opens fully expanded instead of at peek height, so the whole form shows at once.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // viewModel is first read inside this composition, after the fragment is attached.
        composeView.setContent {
            ThemedContent(
                composable = {
                    ContactDetailsScreen(viewModel = viewModel)
                })
        }
        return composeView
    }
}
