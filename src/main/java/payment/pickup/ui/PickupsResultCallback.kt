/*
 * Handles a result returned to the pickups activity, with behaviour chosen by mode. In mode 0, a
 * cancelled address search closes the activity. Otherwise the returned address is stored in the
 * view model, and the UI state switches to showing the address with a loading body. Pickup
 * locations are then fetched in the view model's coroutine scope, ending in a success, empty or
 * error body. In any other mode, only an OK result is passed back to the activity's caller, with
 * its data, before the activity finishes.
 */
package payment.pickup.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.address.toAutoCompleteResult
import androidx.activity.result.ActivityResultCallback
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import kotlinx.coroutines.launch
import logging.Logger2

class PickupsResultCallback(
    private val activity: PickupsActivity,
    // 0: result of the address search; otherwise a result handed back to the caller
    private val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(output: ActivityResult) {
        val result = output as ActivityResult
        when (mode) {
            0 -> {
                // Cancelling the address search closes the pickup screen instead of leaving it
                // open with no address to look around.
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    activity.finish()
                } else {
                    // When toAutoCompleteResult returns null, nothing is stored and no fetch
                    // starts.
                    toAutoCompleteResult(activity, result)?.let { address ->
                        activity.viewModel.run {
                            // Set before the fetch because fetchPickupLocations reads
                            // selectedAddress and requests nothing when it is null.
                            selectedAddress = address.address
                            // Missing parts become empty strings; for example, "1 Main St",
                            // "75001" and "Paris" give "1 Main St, 75001 Paris".
                            uiState.value = uiState.value.copy(
                                fullAddress = "${selectedAddress?.address1 ?: ""}, ${selectedAddress?.zipCode ?: ""} ${selectedAddress?.city ?: ""}",
                                isAddressDisplayed = true,
                                bodyState = LoadingBodyState,
                            )
                            viewModelScope.launch {
                                // Any exception, including the one raised when no usable location
                                // comes back, is logged and clears the list with ErrorBodyState.
                                val newState = try {
                                    val locations = fetchPickupLocations(address)
                                    // The copy reads uiState.value after the fetch returns, so
                                    // fields changed while it ran are kept.
                                    uiState.value.copy(
                                        locations = locations,
                                        bodyState = if (locations.isEmpty()) EmptyBodyState else SuccessBodyState,
                                    )
                                } catch (e: Exception) {
                                    Logger2.error(
                                        "PickupsViewModel",
                                        "updateAddress - Error while fetching pickup locations ${e.localizedMessage}",
                                        null,
                                    )
                                    uiState.value.copy(locations = emptyList(), bodyState = ErrorBodyState)
                                }
                                uiState.value = newState
                            }
                        }
                    }
                }
            }

            else -> {
                // Only RESULT_OK forwards the data to this activity's caller and finishes; any
                // other code leaves the activity open.
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        activity.setResult(Activity.RESULT_OK, result.data)
                        activity.finish()
                    }
                }
            }
        }
    }
}
