/*
 * Wraps one optional text value used in a calendar event's texts.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZCalendarEventText(
  val value: String?
)
