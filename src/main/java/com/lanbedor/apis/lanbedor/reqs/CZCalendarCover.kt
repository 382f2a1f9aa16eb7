/*
 * Describes a calendar cover by nullable theme, type, background colour and photo.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZCalendarCover(
  val theme: String?,
  val type: String?,
  val background_color: String?,
  val picture: CZPagePhoto?
)
