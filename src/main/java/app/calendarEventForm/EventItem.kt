/*
 * One event row: readable date, text and UTC midnight millis.
 */
package app.calendarEventForm

class EventItem(
    val date: String,
    val text: String,
    val epochMillis: Long,
) : ListItem
