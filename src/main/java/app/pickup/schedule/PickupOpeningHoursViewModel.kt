/*
 * Builds a summary of one pickup location once, at construction, and exposes it as state through a
 * MutableStateFlow. The summary holds the location's name, its full address and a seven-line
 * weekly opening-hours text. hoursChannel is read as a flow through hoursFlow, and nothing in this
 * class sends to it.
 */
package app.pickup.schedule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lanbedor.feature.payment.pickup.PickupLocation
import belririo.PickupHoursFormatter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pickup.PickupPointViewModel

class PickupOpeningHoursViewModel(application: Application, val pickupLocation: PickupLocation.Location) : AndroidViewModel(application), PickupPointViewModel {
    /**
     * With UNLIMITED capacity a send never suspends, and items wait in the buffer until a
     * collector of hoursFlow reads them.
     */
    internal val hoursChannel = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each item to only one collector, even if several collect at the same
     * time.
     */
    internal val hoursFlow = hoursChannel.receiveAsFlow()
    internal val summaryState = MutableStateFlow(OpeningHoursPickup("", "", ""))
    override val state get() = summaryState

    init {
        val app = getApplication<Application>()
        val oh = pickupLocation.openingHours
        // Days are listed Monday first; Sunday (key 1) comes last
        val monday = PickupHoursFormatter.formatOpeningHours(app, oh[2])
        val tuesday = PickupHoursFormatter.formatOpeningHours(app, oh[3])
        val wednesday = PickupHoursFormatter.formatOpeningHours(app, oh[4])
        val thursday = PickupHoursFormatter.formatOpeningHours(app, oh[5])
        val friday = PickupHoursFormatter.formatOpeningHours(app, oh[6])
        val saturday = PickupHoursFormatter.formatOpeningHours(app, oh[7])
        val sunday = PickupHoursFormatter.formatOpeningHours(app, oh[1])
        // The seven day texts are joined with "\n" and have no trailing newline, so Monday is the
        // first line and Sunday the seventh.
        val builder = java.lang.StringBuilder()
        builder.append(monday)
        builder.append("\n")
        builder.append(tuesday)
        builder.append("\n")
        builder.append(wednesday)
        builder.append("\n")
        builder.append(thursday)
        builder.append("\n")
        builder.append(friday)
        builder.append("\n")
        builder.append(saturday)
        builder.append("\n")
        builder.append(sunday)
        val openingHoursRange = OpeningHoursPickup(pickupLocation.name, pickupLocation.fullAddress, builder.toString())
        // This single assignment replaces the empty placeholder, and nothing else in this class
        // changes the value afterwards.
        summaryState.value = openingHoursRange
    }
}
