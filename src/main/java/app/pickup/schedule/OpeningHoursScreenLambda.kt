/*
 * A composable lambda that renders the pickup point screen for a PickupOpeningHoursActivity. Kind
 * 0 builds PickupPointScreen from the activity's view model. It routes the select, maps and close
 * callbacks to the activity's onSelectPickupClicked, onSeeInMapsClicked and finish methods through
 * ScreenActionFunction references. Any other kind wraps a new kind-0 instance in ThemedContent, so
 * a non-zero kind gives the themed screen.
 */
package app.pickup.schedule

import androidx.compose.runtime.Composable
import app.theme.ThemedContent
import app.util2.PickupPointScreen
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import ui.actions.ScreenActionFunction

class OpeningHoursScreenLambda(
    private val activity: PickupOpeningHoursActivity,
    private val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> PickupPointScreen(
                viewModel = activity.viewModel,
                onSelectPickupClicked = ScreenActionFunction(
                    0,
                    activity,
                    PickupOpeningHoursActivity::class.java,
                    "onSelectPickupClicked",
                    "onSelectPickupClicked()V",
                    0,
                    17
                ),
                onSeeInMapsClicked = ScreenActionFunction(
                    0,
                    activity,
                    PickupOpeningHoursActivity::class.java,
                    "onSeeInMapsClicked",
                    "onSeeInMapsClicked()V",
                    0,
                    18
                ),
                onClose = ScreenActionFunction(
                    0,
                    activity,
                    PickupOpeningHoursActivity::class.java,
                    "finish",
                    "finish()V",
                    0,
                    19
                ),
            )

            // Wraps the screen content in the app theme
            else -> ThemedContent {
                // Nesting stops after one level because this inner instance always has kind 0,
                // which takes the first branch.
                OpeningHoursScreenLambda(activity, 0).invoke()
            }
        }
    }
}
