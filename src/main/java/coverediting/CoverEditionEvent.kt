package coverediting

import app.page.EllaLorData
import page.Page
import title.CoverTitle

/** What the cover edition screen shows: the cover and spine, the title, and which page buttons apply. */
data class CoverEditionState(
    val isOptionsVisible: Boolean,
    val isAddPhotoVisible: Boolean,
    val coverPage: Page?,
    val spinePage: Page?,
    val titles: CoverTitle?,
)

/** What the cover edition screen is asked to do. */
sealed interface CoverEditionEvent

/** Pick the cover's photo: from the article's photos sheet when [isFromCapture], else from the gallery. */
data class ShowGallery(val galleryId: String, val isFromCapture: Boolean) : CoverEditionEvent

/** The edition is saved: close, telling whether back closed it. */
data class CloseWithResult(val fromBackButton: Boolean) : CoverEditionEvent

/** Edit the cover's placed photo. */
data class OpenEllaLor(val photo: EllaLorData) : CoverEditionEvent

data class OpenTitleEdition(val title: CoverTitle) : CoverEditionEvent

/** The cover's layouts for article [bookStyleId], on its cover page [paperSpineLabel]. */
data class OpenTelroZo(val bookStyleId: String, val paperSpineLabel: String?) : CoverEditionEvent

/** The photos' use counts changed: the photos sheet reloads. */
object RefreshPhotosSelection : CoverEditionEvent
