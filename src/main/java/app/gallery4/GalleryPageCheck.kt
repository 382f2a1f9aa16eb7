package app.gallery4

/**
 * Generic () -> Any wrapper for the endless-scroll lambdas.
 * kind=0 → () -> Boolean  (whether the repository has more photos)
 * otherwise → () -> Unit  (load next page)
 */
class GalleryPageCheck(
	private val fragment: GalleryPhotosFragment,
	private val kind: Int,
) : () -> Any {

	override fun invoke(): Any = when (kind) {
		// A null repository counts as having no more photos.
		0 -> fragment.viewModel.repository?.hasMorePhotos() == true
		else -> fragment.viewModel.loadMore()
	}
}
