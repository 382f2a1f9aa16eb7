package app.preview

import dragging.DraggedImage
import app.page.PageImageSource
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

// Two-argument lambdas that forward to a single callback; `arity` selects the body.
internal class CallbackLambda(
  private val arity: Int,
  private val onClick: (Any?) -> Any?,
) : Function2<Any?, Any?, Any?> {
  /**
   * Only arity 4 returns the callback's result. All other arities discard it and return Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (arity) {
      0 -> onClick(
        ImageDroppedIntent(p1 as DraggedImage, p2 as ImageLocationInContent),
      )
      1 -> onClick(PageSlot(p1 as String, p2 as String))
      2 -> onClick(RefreshImageIntent(p1 as PageImageSource, p2 as Throwable))
      // constraint update applied to the given ConstraintSet
      3 -> onClick(p1)
      // grid span for the item, the index is ignored
      4 -> return onClick(p1)
      // text change, the first argument is ignored
      else -> onClick(p2)
    }
    return Unit
  }
}
