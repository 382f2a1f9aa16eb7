package app.photomapping

import app.photo3.PhotoItem
import app.storephoto.StorePhoto

/** The row that keeps [this] photo in the selection [selectionId]. */
fun PhotoItem.toStorePhoto(selectionId: String) =
    StorePhoto(selectionId, id, uri, provider, width, height, null, createdAt)
