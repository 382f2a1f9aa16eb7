/*
 * Stand-in for the stories SDK's product-sheet result view, which the tree does not hold and which is not
 * rebuilt (the player itself is the stand-in in com/appsamurai/storyly). Only the members that the cart
 * kinds (5 and 6) of runtime.dispatch.DispatchTask call stand here; nothing in the program creates one.
 * What the sheet does with an error code, an icon flag, a cart to render or its follow-up actions is shown
 * by no use.
 */
package app.success

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.appsamurai.storyly.data.managers.product.STRCart

/** The states of the result view. */
enum class SuccessState { Default }

class SuccessView(context: Context) : FrameLayout(context) {
    private val state = StateHolder()
    private val icon = IconView(context)
    private val title = TextView(context)
    private val cta = TextView(context)

    /** Runs [action] on the view's queue. */
    fun postAction(action: Runnable) {
        post(action)
    }

    /** The SDK part that would act here is not rebuilt: the call ends here. */
    fun showError(code: Int) = Unit

    class StateHolder {
        var state: SuccessState = SuccessState.Default
            private set

        fun setState(state: SuccessState) {
            this.state = state
        }

        /** The SDK part that would act here is not rebuilt: the call ends here. */
        fun render(cart: STRCart?) = Unit
    }

    class IconView(context: Context) : ImageView(context) {
        /** The SDK part that would act here is not rebuilt: the call ends here. */
        fun setFlag(flag: Int) = Unit
    }

    companion object {
        fun stateOf(view: SuccessView): StateHolder = view.state
        fun iconView(view: SuccessView): IconView = view.icon
        fun titleView(view: SuccessView): TextView = view.title
        fun ctaView(view: SuccessView): View = view.cta
    }
}

/** A follow-up action of the result view, chosen by [kind]. */
class SuccessRunnable(val view: SuccessView, val kind: Int) : Runnable {
    /** The SDK part that would act here is not rebuilt: the call ends here. */
    override fun run() = Unit
}
