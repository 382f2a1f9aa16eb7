/*
 * Builds one display line from a pickup location's opening-hour ranges, or returns a localized
 * closed message when there are none.
 */
package belririo

import app.resources8.StringResources
import android.app.Application
import com.lanbedor.feature.payment.pickup.PickupLocation

object PickupHoursFormatter {
	private fun formatOpeningHoursRange(range: PickupLocation.OpeningHourRange): String =
		"${range.openAt} - ${range.closeAt}"

	@JvmStatic
	fun formatOpeningHours(context: Application, openingHourRanges: List<PickupLocation.OpeningHourRange>?): String {
		// Null and an empty list both give the closed text. Two ranges give "9:00 - 12:00  |
		// 14:00 - 18:00".
		return if (!openingHourRanges.isNullOrEmpty()) {
			openingHourRanges
				.joinToString(separator = "  |  ", transform = ::formatOpeningHoursRange)
		} else {
			context.getString(StringResources.delivery_method_pickup_location_closed)
		}
	}
}
