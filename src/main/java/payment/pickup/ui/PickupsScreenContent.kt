/*
 * Supplies the pickup screen's composable content, chosen by mode. Mode 0 calls i with the view
 * model's value and four of the activity's methods as callbacks. Any other mode renders that same
 * mode-0 content inside ThemedContent.
 */
package payment.pickup.ui

import androidx.appcompat.widget.i
import androidx.compose.runtime.Composable
import app.theme.ThemedContent
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity

class PickupsScreenContent(
    private val activity: PickupsActivity,
    private val mode: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = when (mode) {
        0 -> activity.run {
            i(
                viewModel.value,
                ::searchAddress,
                ::editAddress,
                ::onFinish,
                ::onPickupLocationSelected,
            )
        }

        else -> {
            ThemedContent {
                PickupsScreenContent(activity, 0)()
            }
        }
    }
}
