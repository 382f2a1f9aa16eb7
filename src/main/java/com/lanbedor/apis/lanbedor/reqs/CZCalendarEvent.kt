/*
 * Pairs a month and day with optional texts; as a data class, equality compares the texts array by
 * reference.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZCalendarEvent(
  val month: Int,
  val day: Int,
  val texts: Array<CZCalendarEventText>?
)
