/*
 * Turns a tap in the shipping sheet into one action chosen by the code given at construction:
 * submit, open the help page, or select express or classic shipping.
 */
package app.shipping

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.session.ApiStateManager
import com.lanbedor.api.v2.stateful.SettingsState
import kotlinx.coroutines.launch

public class ShippingSpeedClickListener(
    private val fragment: ShippingSpeedBottomSheet,
    private val action: Int
) : View.OnClickListener {

    // 0: continue button, 1: learn more link, 2-4: express option views, 5 and above: classic option views
    public override fun onClick(view: View) {
        when (action) {
            0 -> {
                // load runs in viewModelScope, so it outlives this click and the view, and is
                // cancelled only when the view model is cleared.
                fragment.viewModel.let { vm ->
                    vm.viewModelScope.launch { vm.load() }
                }
            }
            1 -> {
                // Cached settings are used when present, else loaded from the store; the language
                // becomes a path segment, so for lang fr the URL contains /hc/fr/categories/.
                val settings: SettingsState = ApiStateManager.settings
                    ?: ApiStateManager.store.loadSettings()
                val url: String = "https://support.printshop.example/hc/" + settings.lang + "/categories/115001947647-Livraison"
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            2 -> {
                fragment.viewModel.let { vm ->
                    vm.setExpressShipping(true)
                }
            }
            3 -> {
                fragment.viewModel.let { vm ->
                    vm.setExpressShipping(true)
                }
            }
            4 -> {
                fragment.viewModel.let { vm ->
                    vm.setExpressShipping(true)
                }
            }
            5 -> {
                fragment.viewModel.let { vm ->
                    vm.setExpressShipping(false)
                }
            }
            6 -> {
                fragment.viewModel.let { vm ->
                    vm.setExpressShipping(false)
                }
            }
            else -> {
                fragment.viewModel.let { vm ->
                    vm.setExpressShipping(false)
                }
            }
        }
    }
}
