package app.ending

import app.album.options.MinPagePopupProps
import com.lanbedor.shared.custo.model.CustoType

/**
 * Flow event carrying a customization type plus optional popup owner, page id and photo id.
 */
internal class ContentItemEvent(
  val owner: MinPagePopupProps?,
  val pageId: String?,
  val photoId: String?,
  val type: CustoType,
) : FlowEvent
