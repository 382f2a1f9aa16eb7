/*
 * Shows the promo-code screen as a Compose bottom sheet bound to an activity-scoped
 * PromoViewModel. The view model's factory wires its cart callback to the activity's
 * CartViewModel, so a promo change reaches the cart. The dialog opens fully expanded, help links
 * open in WebViewActivity, and each submitted-code event from the view model pops the activity's
 * back stack.
 */
package promo

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cart.CartViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valnoro.polabox.home.web.WebViewActivity
import factories.PromoViewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.getCartInteractor
import lifecycle.getKustomProvider
import resources.R
import screens.PromoCodeScreen
import app.theme.ThemedContent
import viewmodels.CaptionViewModelFactory

class PromoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Both view models live in the activity's store, so they outlive the sheet and are shared. If
     * a PromoViewModel already exists there, it is reused, and the callback set when it was first
     * created stays in effect.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = PromoViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = {
            val cartViewModel: CartViewModel by createViewModelLazy(
                viewModelClass = CartViewModel::class,
                storeProducer = { requireActivity().viewModelStore },
                extrasProducer = { requireActivity().defaultViewModelCreationExtras },
                factoryProducer = {
                    CaptionViewModelFactory(
                        activity = requireActivity(),
                        cartRepository = requireContext().getCartInteractor(),
                        router = requireContext().getKustomProvider(),
                    )
                }
            )

            PromoViewModelFactory(
                cartRepository = requireContext().getCartInteractor(),
                promoCodeUpdater = cartViewModel::onPromoCodeUpdated,
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies BottomSheetWithInputStyle. setStyle takes effect only when it is called before
        // onCreateDialog builds the dialog.
        setStyle(
            /* style = */ DialogFragment.STYLE_NORMAL,
            /* theme = */ R.style.BottomSheetWithInputStyle
        )
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. Setting
     * STATE_EXPANDED here makes the sheet open at full height instead of its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        with((super.onCreateDialog(savedInstanceState) as BottomSheetDialog)) {
            behavior.disableShapeAnimations()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            this
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    PromoCodeScreen(
                        viewModel = viewModel,
                        openURL = ::launchWebView,
                    )
                }
            }
        }
    }

    /** A help link of the sheet opens in the app's web view. */
    private fun launchWebView(url: String) {
        // The URL is passed under the webview_url extra key.
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("webview_url", url))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are collected only while the view is at least STARTED. The unlimited channel
        // buffers events sent in the meantime, and each event is delivered once.
        viewModel.eventsFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                requireActivity().supportFragmentManager.popBackStack()
            }
            .launchIn(lifecycleScope)
    }
}
