/*
 * Groups an optional background colour, title and list of subtitles.
 */
package com.lanbedor.apis.lanbedor.reqs

class CZCalendarPageOption(
  val background_color: String?,
  val title: String?,
  val subtitles: List<String>?
)
