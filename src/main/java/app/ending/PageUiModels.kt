package app.ending

/** One page of the editor's list, keyed by the content page's id. */
abstract class AbstractContentPageUiModel {
    abstract val pageId: String
}

/** A page of the edited content, shown by its id, with what a tap can open on it: the cover, its texts, its videos, its filled photo slots. */
data class ContentPageUiModel(
    override val pageId: String,
    val isFrontCover: Boolean = false,
    val textSlotIds: List<String> = emptyList(),
    val videoSlotIds: List<String> = emptyList(),
    val photoSlotIds: List<String> = emptyList(),
) : AbstractContentPageUiModel()

/** The notice shown once a pack of pages is filled with photos. */
data class PackNotificationUiState(val pageId: String, val filledPages: Int)
