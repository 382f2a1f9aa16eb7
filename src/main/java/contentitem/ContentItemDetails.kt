package contentitem

import app.album.options.MinPagePopupProps
import com.lanbedor.shared.custo.model.CustoType

/** What the content item menu shows: the page and photo it is about, with the minimum pages rule when one holds. */
internal class ContentItemDetails(val minPages: MinPagePopupProps?, val pageId: String?, val photoId: String?, val type: CustoType)
