/*
 * Groups one image's optional size, photo and filter with its required crop area and page data.
 */
package app.ellalor

import app.photo3.PhotoItem
import app.resources10.PhotoFilter
import filter.PhotoSize

data class EllaLorItemImage(
    val simpleCrop: PhotoSize?,
    val photo: PhotoItem?,
    val filter: PhotoFilter?,
    val cropArea: CropArea,
    val pageData: PageData
)
