package formatting

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Turns a delivery date from the server (yyyy-MM-dd) into display text: the weekday, day and month
 * when longDisplay is set ("Tuesday 3 June"), else the day and short month ("3 Jun"). A date that
 * does not parse is shown as it came.
 */
class DeliveryDateFormatter(private val longDisplay: Boolean) : (String) -> CharSequence {
    override fun invoke(date: String): CharSequence {
        val pattern = if (longDisplay) "EEEE d MMMM" else "d MMM"
        return try {
            LocalDate.parse(date).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
        } catch (e: DateTimeParseException) {
            date
        }
    }
}
