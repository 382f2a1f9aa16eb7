/*
 * Reacts to SubscriptionEvent values for TorraVelActivity. A failed check navigates to the
 * activation route and records that screen view. A continuation finishes the activity with its
 * subscription. An already-subscribed event shows a popup and then finishes with its result. An
 * expiry-check event starts activation with the current code.
 */
package app.torravel

import androidx.lifecycle.viewModelScope
import app.popup.PopupBuilder
import analytics2.Tracker
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import kotlinx.coroutines.launch

class TorraVelEventCollector(
    private val activity: TorraVelActivity
) :
    suspend (SubscriptionEvent) -> Unit {
    override suspend fun invoke(event: SubscriptionEvent) {
        when(event) {
            is SubscriptionCheckFailed -> {
                activity.navController?.n()
                activity.navController?.navigate("activation")
                activity.boxViewModel
                // The screen name recorded here matches the activation route reached just above.
                Tracker.trackScreen("memory_box_activation_page")
            }
            is ApplyLayoutsContinuation -> {
                activity.finishWithResult(event.subscription)
            }
            is SubscriptionExpiryCheckEvent -> {
                val viewModel = activity.activationViewModel
                val activationCode = viewModel.uiState.value.activationCode
                // The code is read before the launch, so activation uses the value present when
                // the event arrived.
                viewModel.viewModelScope.launch { viewModel.activate(activationCode) }
            }
            is AlreadySubscribed -> {
                val popup = PopupBuilder(activity, 0)
                popup.showTitle(
                    R.string.memory_box_popup_already_subscribed_title,
                    R.drawable.img_magnifiying_glass_72
                )
                popup.params.message = activity.getString(R.string.memory_box_popup_already_subscribed_description)
                popup.setPositiveButton(activity.getString(R.string.memory_box_popup_already_subscribed_positive_button), null)
                popup.show()
                // finishWithResult is called straight after show and does not wait for the popup
                // to be dismissed.
                activity.finishWithResult(event.result)
            }
        }
    }
}
