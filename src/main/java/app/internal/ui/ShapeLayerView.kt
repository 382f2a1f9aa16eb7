package app.internal.ui

/**
 * A shape layer of the stories player. The player's layer views and the factory that makes them
 * (app/custo/CallbackDispatcher) stay out of the build; the one built use is SwitchClickListener's
 * kind 10, which nothing creates. No use shows what a click on a shape layer does with its string.
 */
class ShapeLayerView {
    companion object {
        fun handleClick(view: ShapeLayerView, action: String): Unit =
            TODO("What a shape layer's click does with \"$action\" is shown by no use")
    }
}
