/*
 * Stand-in for an action of the stories SDK's product sheet, which the tree does not hold and which is not
 * rebuilt. runtime.dispatch.DispatchTask's kind 6 posts it with a cart's lines after the cart renders;
 * nothing in the program creates that kind, and no use shows what the action does with them.
 */
package app.ui.lambdas

class MultiActionLambda(val kind: Int, val target: Any?, val items: Any?) : Runnable {
    override fun run(): Unit = TODO("What product-sheet action $kind does is shown by no use")
}
