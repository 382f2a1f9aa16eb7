package app.helpers

import com.google.android.material.datepicker.MaterialDatePicker
import dates.DateFormatPattern
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The date written with [format] (in UTC, as the back end stores dates). */
fun formatDate(date: Date, format: DateFormatPattern): String =
    SimpleDateFormat(format.value, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

/** The date that [text] holds in [format]; null when it holds none. */
fun parseDate(text: String, format: DateFormatPattern): Date? = try {
    SimpleDateFormat(format.value, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)
} catch (e: ParseException) {
    null
}

/** A date picker opening on [date]; [onPicked] gets the date chosen. */
fun datePicker(date: Date, onPicked: (Date) -> Unit): MaterialDatePicker<Long> =
    MaterialDatePicker.Builder.datePicker().setSelection(date.time).build().apply {
        addOnPositiveButtonClickListener { onPicked(Date(it)) }
    }
