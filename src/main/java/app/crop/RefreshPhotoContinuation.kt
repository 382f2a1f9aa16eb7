package app.crop

import app.coroutines.InterceptedContinuation
import app.page.Picture
import com.lanbedor.kustom.engine.model.dataholders.Shape
import kotlin.coroutines.Continuation

/**
 * The frame of ImageElementView.refreshPhoto: what it reads back when it resumes after fetching
 * the new URL (label 1) or after storing it (label 2).
 */
internal class RefreshPhotoContinuation(
    var view: ImageElementView,
    completion: Continuation<*>,
) : InterceptedContinuation(@Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>)) {
    lateinit var picture: Picture
    var shape: Shape? = null
    var filterValue: Int? = null
    lateinit var cropData: CropData
    lateinit var url: String
    var index: Int = 0
    var result: Any? = null
    var label: Int = 0

    // Stores the resumed value, marks the frame as resumed and re-enters refreshPhoto.
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ImageElementView.refreshPhoto(view, picture, shape, index, filterValue, cropData, null, this)
    }
}
