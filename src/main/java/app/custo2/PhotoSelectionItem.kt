package app.custo2

import app.photo3.PhotoItem

/** A photo of the article in the selection grid, with how many slots use it; [onError] reports a failed load. */
data class PhotoSelectionItem(
    val articleId: String,
    val photo: PhotoItem,
    val count: Int,
    val onError: (Throwable) -> Unit,
) : Descriptor() {
    override fun label(): String = photo.id
    override fun style(): FormStatus = FormStatus.ONE
}
