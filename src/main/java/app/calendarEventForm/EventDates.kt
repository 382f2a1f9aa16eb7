package app.calendarEventForm

import java.time.YearMonth
import java.time.ZoneOffset

/** Dates of the event form as the date picker counts them: UTC midnight, in epoch milliseconds. */
object EventDates {
    fun epochMillisOfMonth(yearMonth: YearMonth, dayOfMonth: Int): Long =
        yearMonth.atDay(dayOfMonth).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
}
