package photosselection

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.custo2.PhotoSelectionViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.custo2.Descriptor
import app.custo2.PhotoSelectionItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanbedor.kustom.common.model.dataholders.PageType
import com.lanbedor.shared.custo.model.DisplayType
import databinding.BottomSheetUserPhotosBinding

/**
 * The photos sheet of a screen: hidden until opened for a page type, it lists the article's
 * photos with their use on pages of that type, and reloads them each time the screen resumes.
 */
class PhotosSelectionBottomSheetHolder(
    bottomSheetBinding: BottomSheetUserPhotosBinding,
    lifecycle: Lifecycle,
    private val viewModel: PhotoSelectionViewModel,
) {
    private val behavior = BottomSheetBehavior<View>().apply {
        isHideable = true
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    init {
        (bottomSheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        bottomSheetBinding.photos.setContent { PhotoList(viewModel) }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshPhotos()
        })
    }

    fun expand(pageType: PageType) {
        viewModel.updateDisplayType(DisplayType.valueOf(pageType.name))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** An open sheet takes back and closes; a hidden one leaves it to the screen. */
    fun handleBackPressed(): Boolean {
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) return false
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        return true
    }
}

/** The sheet's list: each photo with its use count, a click sending it to the list's subscriber; or the list's message. */
@Composable
private fun PhotoList(viewModel: PhotoSelectionViewModel) {
    val page by viewModel.uiState.collectAsState()
    LazyColumn {
        items(page.items.filterIsInstance<Descriptor>()) { item ->
            if (item is PhotoSelectionItem) {
                Text("${item.label()} (${item.count})", Modifier.fillMaxWidth().clickable { viewModel.photoClicks.tryEmit(item.photo) }.padding(16.dp))
            } else {
                Text(item.label(), Modifier.fillMaxWidth().padding(16.dp))
            }
        }
    }
}
