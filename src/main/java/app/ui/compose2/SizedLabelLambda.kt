@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.ActionRowRenderer

// Restarts the label with the changed flags it was first composed with.
class SizedLabelLambda(
    private val textValue: String,
    private val textSize: Long,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is not used; the captured flags are reused with bit 0 set, as the
     * restart call requires.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        ActionRowRenderer.renderLabel(textValue, textSize, composer, updateChangedFlags(changedFlags or 1))
    }
}
