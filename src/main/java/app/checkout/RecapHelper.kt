/*
 * Holds two checkout helpers that share no state. formatDateRange turns the first and last entries
 * of a list of timestamp strings into a locale-dependent "start - end" label, and
 * pollPaymentStatus asks for an order's payment status every three seconds until it is no longer
 * pending.
 */
package app.checkout

import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.startup.CartRepository
import app.util.AppLogger
import com.lanbedor.apis.lanbedor.resps.CZResOrderStatus
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

internal object RecapHelper {

  internal fun formatDateRange(minMaxDates: List<String?>): String {
    val minDate = minMaxDates.firstOrNull()
    val maxDate = minMaxDates.lastOrNull()
    val locale = Locale.getDefault()
    // An empty list, or a null first or last entry, gives an empty string; a single entry is both
    // start and end.
    if (minDate == null || maxDate == null) return ""
    // Only Locale.US exactly gets the day and month names; every other locale, other English ones
    // included, gets the day name and numbers.
    val pattern = when (locale) {
      Locale.US -> "EEE, MMMM dd"
      else -> "EEE dd. MM"
    }
    val calendarDatePlannedStart = "yyyy-MM-dd'T'hh:mm:sss"
    val parser = SimpleDateFormat(calendarDatePlannedStart, locale)
    val formatter = SimpleDateFormat(pattern, locale)
    // An unparseable string makes parse throw ParseException.
    val startDate = requireNotNull(parser.parse(minDate))
    val endDate = requireNotNull(parser.parse(maxDate))
    return "${formatter.format(startDate)} - ${formatter.format(endDate)}"
  }

  /**
   * Returns true once a status is not pending. pollingAttempts counts requests: 3 allows three
   * requests with a three-second wait after each, then throws.
   */
  internal suspend fun pollPaymentStatus(
      orderId: String,
      cartRepository: CartRepository,
      pollingAttempts: Int
  ): Boolean {
    var attempts = pollingAttempts
    while (true) {
      if (attempts == 0) {
        throw Exception("Polling time is over: APM payment is still pending")
      }
      AppLogger.log(
          "RecapHelper",
          "Payment for order $orderId not validated yet. $attempts retries left before aborting",
          null
      )
      val status = ApiHelpers.safeRequest(Dispatchers.IO) {
        SessionRepository.getApiService().getPaymentStatus(orderId)
      } as CZResOrderStatus?
      if (status?.pending == false) break
      delay(3000)
      attempts--
    }
    return true
  }
}
