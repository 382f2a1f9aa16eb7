package pickup

import app.pickup.schedule.OpeningHoursPickup
import kotlinx.coroutines.flow.StateFlow

/** The pickup point screen's model: the point's name, address and opening hours. */
interface PickupPointViewModel {
    val state: StateFlow<OpeningHoursPickup>
}
