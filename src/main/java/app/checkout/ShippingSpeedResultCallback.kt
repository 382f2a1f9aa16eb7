/*
 * Receives the results of activities launched from the recap fragment, with the action code
 * telling which launch it answers. Code 0 treats a success as a finished login: it updates the
 * login button and refreshes the view model in its scope. Any other code reads the chosen shipping
 * and billing addresses from the returned intent as JSON and hands both to the fragment. A result
 * that is not a success changes nothing.
 */
package app.checkout

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import kotlinx.coroutines.launch
import lifecycle.JsonUtils

class ShippingSpeedResultCallback(
    private val fragment: RecapFragment,
    private val action: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result as ActivityResult
        when (action) {
            0 -> {
                val f = fragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    f.updateLoginButtonVisibility()
                    val vm = f.viewModel
                    vm.viewModelScope.launch { RefreshContinuation(vm).invoke() }
                }
            }
            else -> {
                val f = fragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let { intent ->
                        val shippingStr = intent.getStringExtra("shipping_address")
                        // A missing extra throws IllegalArgumentException with the key as its
                        // message; if the shipping JSON parses to null, billing is never read and
                        // nothing changes.
                        requireNotNull(shippingStr) { "shipping_address" }
                        JsonUtils.fromJson(Address::class.java, shippingStr)?.let { shipping ->
                            val billingStr = intent.getStringExtra("billing_address")
                            requireNotNull(billingStr) { "billing_address" }
                            val billing = JsonUtils.fromJson(Address::class.java, billingStr)
                            f.updateAddresses(Addresses(shipping, billing))
                        }
                    }
                }
            }
        }
    }
}
