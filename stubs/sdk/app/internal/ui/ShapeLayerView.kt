/*
 * Stand-in for the stories SDK player core's shape layer view, which the tree does not hold and which is
 * not rebuilt (the player itself is the stand-in in com/appsamurai/storyly). Only the member that the
 * built SwitchClickListener's kind 10 calls stands here; nothing in the program creates a shape layer, so
 * a click on one has no story to act on.
 */
package app.internal.ui

class ShapeLayerView {
    companion object {
        /** The player core that would act on the layer's [action] is not rebuilt: the click ends here. */
        fun handleClick(view: ShapeLayerView, action: String) = Unit
    }
}
