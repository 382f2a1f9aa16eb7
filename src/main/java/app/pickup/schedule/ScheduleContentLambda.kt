/*
 * A composable lambda that passes two callbacks and a modifier to one of three composables chosen
 * by kind. Kind 0 uses PickupPointActions, kind 1 uses ScaffoldWithRetry and any other kind uses
 * PrivacySection.
 */
package app.pickup.schedule

import androidx.compose.runtime.Composable
import app.ui.common.ScaffoldWithRetry
import app.util2.PickupPointActions
import app.util2.PrivacySection
import k0.Modifier2

class ScheduleContentLambda(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val modifier: Modifier2,
    private val kind: Int,
) : @Composable () -> Unit {

    /**
     * Takes the arguments in a different order and fixes kind at 1, so this constructor always
     * yields ScaffoldWithRetry.
     */
    constructor(primaryAction: () -> Unit, modifier: Modifier2, secondaryAction: () -> Unit) :
        this(primaryAction, secondaryAction, modifier, 1)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> PickupPointActions(primaryAction, secondaryAction, modifier)
            1 -> ScaffoldWithRetry(primaryAction, secondaryAction, modifier)
            else -> PrivacySection(primaryAction, secondaryAction, modifier)
        }
    }
}
