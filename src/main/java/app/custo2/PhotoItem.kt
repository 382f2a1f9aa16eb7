/*
 * Grid descriptor for a photo, labeled by the photo id and styled ONE; onClick holds the f_2
 * handler.
 */
package app.custo2

import A.f_2
import app.photo3.Photo

class PhotoItem(
    articleId: String,
    val photo: Photo,
    val location: Int,
    onClick: f_2,
) : Descriptor() {
    val onClick: () -> Unit = onClick

    override fun label(): String = photo.id
    override fun style(): FormStatus = FormStatus.ONE
}
