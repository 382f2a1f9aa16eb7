/*
 * Shows the pickup contact form as a bottom sheet that opens expanded, with Compose content that
 * is handed PickupContactViewModel. The view model is built once from the fragment arguments and
 * reused when the sheet is recreated. onCreate reads it, which forces that first build, and binds
 * its callbacks to the current activity and sheet. A submitted contact leaves the sheet only
 * through those callbacks.
 */
package app.pickup.form

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.webview2.StringTriple
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import lifecycle.JsonUtils
import app.theme.ThemedContent
import app.ui.helpers.ContactDetailsScreen
import com.lanbedor.common.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PickupFormBottomSheet : BottomSheetDialogFragment() {

    /**
     * Built from the sheet's arguments for the point, contact and billing address that the opening
     * hours screen hands on (LambdaDispatcher's factory case, in place); a validated contact goes
     * back to that screen, which must host the sheet.
     */
    private val viewModel: PickupContactViewModel by viewModels {
        // Runs on first access only. pickup_location and contact must be present JSON or this
        // throws; a missing billing_address becomes null, and email is passed through unchanged.
        val arguments = requireArguments()
        val activity = requireActivity() as PickupOpeningHoursActivity
        PickupContactViewModelFactory(
            activity.application,
            JsonUtils.fromJson(PickupLocation.Location::class.java, requireNotNull(arguments.getString("pickup_location")))!!,
            arguments.getString("billing_address")?.let { JsonUtils.fromJson(Address::class.java, it) },
            JsonUtils.fromJson(StringTriple::class.java, requireNotNull(arguments.getString("contact")))!!,
            arguments.getString("email"),
            activity::onAddressValidated,
            ::dismiss,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BottomSheetWithInputStyle)
        // A view model kept over a rotation still holds the destroyed screen's and sheet's callbacks: these replace them.
        viewModel.onAddressValidated = (requireActivity() as PickupOpeningHoursActivity)::onAddressValidated
        viewModel.dismiss = ::dismiss
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                // Opens at full height instead of the collapsed peek height.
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
        // The screen is given the same view model instance whose callbacks onCreate rebound.
        composeView.setContent {
            ThemedContent(
                composable = {
                    ContactDetailsScreen(viewModel = viewModel)
                })
        }
        return composeView
    }
}
