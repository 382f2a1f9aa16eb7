/*
 * Supplies a Float from OptionsSaveEvent: variant 0 gives 1.0 once progress reaches threshold and
 * 0.3 before that; any other variant gives half of progressState.
 */
package app.ui

class ProgressAlphaLambda(
    private val state: OptionsSaveEvent,
    private val variant: Int,
) : () -> Float {

    override fun invoke(): Float = when (variant) {
        // For example, progress 3 with threshold 4 gives a ratio of 0.75, so the result is 0.3.
        0 -> if (state.progress() / state.threshold() >= 1.0f) 1.0f else 0.3f
        else -> state.progressState.floatValue * 0.5f
    }
}
