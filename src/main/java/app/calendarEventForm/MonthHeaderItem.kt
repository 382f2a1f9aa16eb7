/*
 * A list row showing a month title above that month's events.
 */
package app.calendarEventForm

class MonthHeaderItem(val text: String) : ListItem
