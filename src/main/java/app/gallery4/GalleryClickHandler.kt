/*
 * Kind 0 resets the photo view model to idle, with no selection and cleared photos, paging and
 * albums, then loads again from the start. Any other kind runs selectAll in a coroutine on the
 * view model scope.
 */
package app.gallery4

import android.view.View
import androidx.lifecycle.viewModelScope
import app.album.IdleState
import kotlinx.coroutines.launch

class GalleryClickHandler(
	private val fragment: GalleryPhotosFragment,
	private val kind: Int, // 0=reset and reload
) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				fragment.viewModel.apply {
					uiEvents.setValue(IdleState)
					selection = null
					pictures.clear()
					repository?.resetPaging()
					albums.clear()
					loadMore()
				}
			}
			else -> {
				val viewModel = fragment.viewModel
				viewModel.viewModelScope.launch { viewModel.selectAll() }
			}
		}
	}
}
