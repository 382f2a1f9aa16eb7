/*
 * When the watched field gains focus, opens the place autocomplete screen through the sheet's
 * addressLauncher. The Places SDK is set up on first use with the API key string resource.
 */
package app.address2

import android.content.Intent
import android.view.View
import logging.Logger2
import app.resources8.StringResources
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.google.android.libraries.places.api.Places

class AutoCompleteFocusListener(
    private val fragment: BillingAddressBottomSheet,
    private val view: View
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, focused: Boolean) {
        if (focused) {
            fragment.addressLauncher.let { launcher ->
                val applicationContext = view.context.applicationContext
                // Initializing only when needed avoids running the setup again on every focus.
                if (!Places.isInitialized()) {
                    Places.initialize(applicationContext, applicationContext.getString(StringResources.api_place))
                }

                try {
                    val intent = Intent(applicationContext, PlaceAutoCompleteActivity::class.java)
                    // The extras ask for a non-pickup lookup with no prefilled address and no
                    // forced country.
                    intent.putExtra("is_pickup", false)
                    intent.putExtra("address", "")
                    intent.putExtra("forced_country_tag", null as String?)
                    launcher.launch(intent)
                } catch (err: Throwable) {
                    // A failed launch is logged and swallowed, so the field keeps focus and no
                    // picker opens.
                    Logger2.error("AutoComplete.kt", "launchAutoComplete()", err)
                }
            }
        }
    }
}
