/*
 * Describes a layout option by its id, skeleton view data, optional tag and selected state.
 */
package app.album.options

import app.page.MockPageViewData

data class Layout(
    val layoutId: String,
    val skeleton: MockPageViewData,
    val tag: Tag?,
    val isSelected: Boolean
) : Marker
