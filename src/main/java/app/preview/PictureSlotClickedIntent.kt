/*
 * Options UI event with an article id, a clicked slot id and an enabled flag.
 */
package app.preview

class PictureSlotClickedIntent(
    val articleId: String,
    val clickedPictureSlotId: String,
    val enabled: Boolean
) : OptionsUiEvent
