/*
 * Wraps StoryLayerPresenter.performLayerAction as a no-argument function, passing false for mode 0
 * and true for any other mode.
 */
package app.internal.ui

internal class FlagInvoker(
    private val owner: StoryLayerPresenter,
    private val state: LinkLayerView,
    private val mode: Int
): () -> Unit {

    override fun invoke() {
        when(mode){
            0 -> {
                owner.performLayerAction(state, false)
            }
            else -> {
                owner.performLayerAction(state, true)
            }
        }
    }
}
