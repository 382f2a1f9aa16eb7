/*
 * Runnable that invokes the quiz view's onLayerLoadFail callback; every kind value makes that same
 * call.
 */
package app.internal.ui

internal class LayerLoadFailRunnable(
    private val kind: Int,
    private val quizView: LinkLayerView,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> quizView.onLayerLoadFail.invoke()
            else -> {
                quizView.
                onLayerLoadFail.invoke()
            }
        }
    }
}
