/*
 * Immutable value for one filter choice on a photo; the filter may be null, and a flag marks
 * whether the choice is selected.
 */
package filter

import app.resources10.PhotoFilter

data class FilterChoiceData(
    val photoUri: String,
    val filter: PhotoFilter?,
    val selected: Boolean,
)
