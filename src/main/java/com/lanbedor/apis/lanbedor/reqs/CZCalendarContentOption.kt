/*
 * Holds a calendar's cover, optional title, year, month and day labels.
 */
package com.lanbedor.apis.lanbedor.reqs

class CZCalendarContentOption(
  val cover: CZCalendarCover,
  val title: String?,
  val year: Int,
  val month: Int,
  val days: Array<String>
)
