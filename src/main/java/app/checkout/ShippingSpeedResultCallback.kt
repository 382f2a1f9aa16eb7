package app.checkout

import android.app.Activity
import android.support.v4.media.session.b_2
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import kotlinx.coroutines.launch

/**
 * Action 0 handles the login result. Every other action value handles the returned shipping and
 * billing addresses.
 */
class ShippingSpeedResultCallback(
    private val fragment: RecapFragment,
    private val action: Int
) : ActivityResultListener {

    override fun onActivityResult(result: Any) {
        val activityResult = result as ActivityResult
        when (action) {
            0 -> {
                val f = fragment
                // A cancelled or failed login changes nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    f.updateLoginButtonVisibility()
                    val vm = f.viewModel
                    vm.viewModelScope.launch(block = AfterLoginRefresh(vm))
                }
            }
            else -> {
                val f = fragment
                // Only RESULT_OK with data attached updates addresses. Any other result keeps the
                // current ones.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let { intent ->
                        val shippingStr = intent.getStringExtra("shipping_address")
                        b_2.U("shipping_address", shippingStr)
                        // If shipping parses to null, the whole update is dropped. Billing is
                        // passed on even when it is null.
                        JsonUtils.fromJson(Address::class.java, shippingStr)?.let { shipping ->
                            val billingStr = intent.getStringExtra("billing_address")
                            b_2.U("billing_address", billingStr)
                            val billing = JsonUtils.fromJson(Address::class.java, billingStr)
                            f.updateAddresses(Addresses(shipping, billing))
                        }
                    }
                }
            }
        }
    }
}
