package app.content.photos

import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

/** Told when photos leave the slots of a page, so that their pending uploads can follow. */
interface PageSlotListener {
    /** [photo] was taken out of its slot for another one. */
    fun onPhotoReplaced(photo: PhotoItem, content: CustoContent)

    /** [photos] were taken out of their slots when the page got a new layout. */
    fun onPhotosRefilled(photos: List<PhotoItem>, content: CustoContent)
}
