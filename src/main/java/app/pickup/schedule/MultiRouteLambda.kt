/*
 * A composable lambda object that renders one text with a modifier, choosing the composable by
 * kind. Kinds 1 and 2 both use NullableText, kinds 3 and 4 both use TitleText, and any kind above
 * 6 or below 0 falls back to BodyText.
 */
package app.pickup.schedule

import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composable
import app.common.BodyText
import app.common.NullableText
import app.common.UppercaseLabel
import app.ui.helpers.TitleText
import app.util2.OpeningHoursSection
import k0.Modifier2

class MultiRouteLambda(
    private val text: String,
    private val modifier: Modifier2,
    private val kind: Int,
) : @Composable () -> Unit {

    /**
     * Takes the modifier before the text and only reorders them into the primary constructor.
     */
    constructor(modifier: Modifier2, text: String, kind: Int) : this(text, modifier, kind)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> OpeningHoursSection(text, modifier)
            1 -> NullableText(text, modifier)
            2 -> NullableText(text, modifier)
            3 -> TitleText(text, modifier)
            4 -> TitleText(text, modifier)
            5 -> L1_2.E(text, modifier)
            6 -> UppercaseLabel(text, modifier)
            else -> BodyText(text, modifier)
        }
    }
}
