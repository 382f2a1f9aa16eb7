package app.images

import androidx.lifecycle.findViewTreeLifecycleOwner
import app.coroutines.CoroutineUtils
import app.crop.CropData
import app.crop.ImageElementView
import app.crop.RefreshPhotoCoroutine
import app.page.Picture
import com.lanbedor.kustom.engine.model.dataholders.Shape
import kotlinx.coroutines.CoroutineScope

/**
 * Called when a slot's photo fails to load: its URL may have expired, so a fresh one is fetched and
 * the photo loaded again (ImageElementView.refreshPhoto) in the screen's scope. Without a screen
 * the crash image is shown at once.
 */
class RefreshOnErrorCallback(
    private val view: ImageElementView,
    private val picture: Picture,
    private val shape: Shape?,
    private val index: Int,
    private val filterValue: Int?,
    private val cropData: CropData,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        val owner = view.findViewTreeLifecycleOwner()
        if (owner == null) {
            view.showCrashImage(shape, index)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val block = RefreshPhotoCoroutine(view, picture, shape, index, filterValue, cropData, error, null) as suspend CoroutineScope.() -> Unit
        CoroutineUtils.launch(owner, block)
    }
}
