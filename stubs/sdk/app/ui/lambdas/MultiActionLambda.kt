/*
 * Stand-in for an action of the stories SDK's product sheet, which the tree does not hold and which is not
 * rebuilt. runtime.dispatch.DispatchTask's kind 6 posts it with a cart's lines after the cart renders;
 * nothing in the program creates that kind, and no use shows what the action does with them.
 */
package app.ui.lambdas

class MultiActionLambda(val kind: Int, val target: Any?, val items: Any?) : Runnable {
    /** The SDK part that would act here is not rebuilt: the call ends here. */
    override fun run() = Unit
}
