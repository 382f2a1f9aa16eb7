package app.mapping

import app.photo3.PhotoItem
import chat.date.PhotoItemState

/** The photo as a picker item, not selected until the selection store says so. */
fun PhotoItem.toPhotoModel(): PhotoItemState = PhotoItemState(id, uri, provider, width, height, expiresAt, 0)
