/*
 * Reads the result of an address autocomplete screen into an AutoCompleteResult, either from a
 * typed address or from a JSON autocomplete result. It also shows the address-edition error
 * dialogs, one offering login and one only acknowledging.
 */
package app.address

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import app.resources.SmilyDialogBuilder
import app.resources8.StringResources
import com.lanbedor.feature.cart.model.Address
import lifecycle.JsonUtils

/**
 * Returns null when the result is not RESULT_OK or carries no intent; otherwise a typed
 * "input_address" wins over the JSON result.
 */
internal fun toAutoCompleteResult(context: Context, activityResult: ActivityResult): AutoCompleteResult? {
    if (activityResult.resultCode != Activity.RESULT_OK) {
        return null
    }
    val data = activityResult.data ?: return null

    val input = data.getStringExtra("input_address")

    return if (input == null) {
        // A missing JSON extra throws IllegalArgumentException with the message
        // "autocomplete_result".
        val json = requireNotNull(data.getStringExtra("autocomplete_result")) { "autocomplete_result" }
        val res = JsonUtils.fromJson(AutoCompleteResult::class.java, json) as AutoCompleteResult

        // The parsed result must hold an address with a countryName, or IllegalArgumentException
        // is thrown.
        requireNotNull(res.address)
        requireNotNull(res.address.countryName)

        res
    } else {
        // The typed text is the third argument; the other fields are empty or null, and the result
        // has no location name or coordinates.
        val address = Address.createShippingHome("", "", input, "", "", "", "", null, null, "", "", "", "")

        AutoCompleteResult(locationName = null, latLng = null, address = address)
    }
}

/**
 * An empty message shows nothing; the positive button runs loginAction, and cancel has no
 * listener.
 */
fun showEditionErrorWithLogin(context: Context, message: String, loginAction: () -> Unit) {
    if (message.isEmpty()) {
        return
    }

    SmilyDialogBuilder(context, 0)
            .setTitle(context.getString(StringResources.recap_address_edition_error_email_title))
            .setMessage(message)
            .setPositiveButton(StringResources.login) { _, _ -> loginAction() }
            .setNegativeButton(StringResources.cta_cancel, null)
            .show()
}

/**
 * An empty message shows nothing.
 */
fun showEditionError(context: Context, message: String) {
    if (message.isEmpty()) {
        return
    }

    SmilyDialogBuilder(context, 0)
            .setTitle(context.getString(StringResources.recap_address_edition_error_title))
            .setMessage(message)
            .setPositiveButton(StringResources.understood, null)
            .show()
}
