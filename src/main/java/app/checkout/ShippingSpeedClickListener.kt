/*
 * Handles clicks on the recap screen, choosing the behaviour from the action code given at
 * construction. Action 0 closes the host activity with a success result. Action 1 stacks a terms
 * web page over the payment screen. Action 2 starts the shipping speed load in the view model's
 * scope, and any other code starts login.
 */
package app.checkout

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.resources9.AppPreferences
import app.ui.compose4.currentLanguage
import app.webview.WebViewFragment
import com.lanbedor.feature.payment.purchase.PaymentActivity
import kotlinx.coroutines.launch
import lifecycle.ComposeHelpers
import lifecycle.getKustomProvider

class ShippingSpeedClickListener(
    private val fragment: RecapFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val f = fragment
        when (action) {
            0 -> {
                f.activity?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
            1 -> {
                // The cast throws if the fragment is detached or is hosted by a different activity
                // type.
                val activity = f.activity as PaymentActivity
                ComposeHelpers.getKustomProvider(activity)
                val url = "https://" + AppPreferences.environment.host + "/" + currentLanguage() + "/terms-and-conditions?lanbedor-app=true"
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.payment_activity_fragment_container, WebViewFragment::class.java.newInstance().apply {
                        arguments = Bundle().apply { putString("target_url", url) }
                    })
                    .addToBackStack(null)
                    .commit()
            }
            2 -> {
                val vm = f.viewModel
                val activity = f.activity
                if (activity != null) {
                    vm.viewModelScope.launch(block = LoadShippingSpeedContinuation(vm, activity))
                }
            }
            else -> f.launchLogin()
        }
    }
}
