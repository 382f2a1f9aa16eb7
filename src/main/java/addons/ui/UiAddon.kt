/*
 * One addon row as shown on screen, with its selection state and Price2 price; image URL, title
 * and description may each be null.
 */
package addons.ui

import app.model.Price2

data class UiAddon(
    val id: String,
    val isSelected: Boolean,
    val price: Price2,
    val slug: String,
    val value: String,
    val imageUrl: String?,
    val title: String?,
    val description: String?,
)
