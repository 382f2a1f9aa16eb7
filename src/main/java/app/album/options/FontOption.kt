/*
 * Pairs a text font with a display label and a selection flag for an option list.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.TextFont

internal data class FontOption(
  val label: String,
  val font: TextFont,
  val isSelected: Boolean,
) {
  // The label is always "Extra"
  constructor(font: TextFont, isSelected: Boolean) : this("Extra", font, isSelected)
}
