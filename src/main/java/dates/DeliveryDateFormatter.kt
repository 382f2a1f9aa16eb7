package dates

import android.content.Context
import androidx.annotation.StringRes
import app.drawables.DrawableResources
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Estimated delivery texts of the cart, from the server's ISO delivery dates. */
object DeliveryDateFormatter {

    private val day = DateTimeFormatter.ofPattern("dd", Locale.getDefault())
    private val dayMonth = DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault())

    /**
     * One date gives "dd MMMM", a range gives "dd - dd MMMM" from the first to the last date;
     * null when there is no date or the first or last one can't be read.
     */
    fun formatNormalDate(dates: List<String>): String? {
        val first = dates.firstOrNull()?.let(::parse) ?: return null
        val last = dates.last().let(::parse) ?: return null
        return if (first == last) first.format(dayMonth) else "${first.format(day)} - ${last.format(dayMonth)}"
    }

    /** The express range as formatNormalDate gives it, or the text [noExpressRes] when there is none. */
    fun formatExpressDate(context: Context, dates: List<String>?, @StringRes noExpressRes: Int): String =
        dates?.let(::formatNormalDate) ?: context.getString(noExpressRes)

    /** Icons of the standard and of the express delivery line. */
    fun deliveryDelays(): Pair<Int, Int> = DrawableResources.ic_calendar_16 to DrawableResources.ic_rocket

    private fun parse(date: String): LocalDate? =
        runCatching { OffsetDateTime.parse(date).toLocalDate() }.getOrNull()
            ?: runCatching { LocalDate.parse(date.take(10)) }.getOrNull()
}
