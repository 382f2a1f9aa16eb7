/*
 * Turns one continuation event into an action on the pickup opening-hours activity. An
 * ApplyLayoutContinuation starts the intent it carries. An EditingStatus opens the pickup contact
 * bottom sheet, whose arguments come from the activity's own intent extras plus its current pickup
 * location, each written back as a JSON string.
 */
package app.pickup.schedule

import android.os.Bundle
import app.pickup.form.PickupFormBottomSheet
import app.webview2.StringTriple
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import lifecycle.JsonUtils

class ContactEventCollector(private val event: AddPagesContinuation, private val activity: PickupOpeningHoursActivity) {

    suspend fun collect() {
        when (event) {
            is ApplyLayoutContinuation -> {
                activity.startActivity(event.intent)
            }

            is EditingStatus -> {
                val address =
                    activity.intent.getStringExtra("billing_address")?.let { JsonUtils.fromJson(Address::class.java, it) }
                val email = activity.intent.getStringExtra("email")
                val contactJson = activity.intent.getStringExtra("contact")
                // The "contact" extra must be present, because the non-null assertion throws a
                // NullPointerException when it is missing.
                val contact = JsonUtils.fromJson(StringTriple::class.java, contactJson!!)
                val pickupLocation = activity.pickupLocation
                val b = Bundle()
                b.putString("pickup_location", JsonUtils.toJson(pickupLocation))
                b.putString("billing_address", JsonUtils.toJson(address))
                b.putString("email", email)
                b.putSerializable("contact", JsonUtils.toJson(contact))
                val sheet = PickupFormBottomSheet()
                sheet.arguments = b
                sheet.show(activity.supportFragmentManager, "pickup_contact_tag")
            }
        }
    }
}
