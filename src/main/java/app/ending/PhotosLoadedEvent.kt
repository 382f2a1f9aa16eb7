package app.ending

import app.photo3.PhotoItem
import com.lanbedor.shared.custo.model.DisplayType

/**
 * Flow event for photos loaded for an article, with start index, biggest layout size, placeholder,
 * page and display settings.
 */
class PhotosLoadedEvent(
    val articleId: String,
    val photos: List<PhotoItem>,
    val startIndex: Int,
    val biggestLayoutSize: Int?,
    val hasSpread: Boolean,
    val placeholderId: String?,
    val currentPageId: String?,
    val isSingleLayout: Boolean,
    val displayType: DisplayType?
) : FlowEvent
