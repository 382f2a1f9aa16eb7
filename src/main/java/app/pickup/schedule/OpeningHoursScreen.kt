package app.pickup.schedule

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import app.theme.ThemedContent
import app.util2.PickupPointScreen
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity

/** What the opening hours screen asks its activity for (handled by [ContactEventCollector]). */
sealed class AddPagesContinuation

/** Opens [intent]: the point in a maps app. */
class ApplyLayoutContinuation(val intent: Intent) : AddPagesContinuation()

/** The point is chosen: the contact form follows. */
object EditingStatus : AddPagesContinuation()

/** The pickup point's name, address and hours, in the app theme; choosing it asks for the contact, and the maps link shows it on a map. */
@Composable
fun OpeningHoursScreen(viewModel: PickupOpeningHoursViewModel, onBack: () -> Unit = {}) {
    val point = viewModel.pickupLocation
    ThemedContent {
        PickupPointScreen(
            viewModel = viewModel,
            onSelectPickupClicked = { viewModel.hoursChannel.trySend(EditingStatus) },
            onSeeInMapsClicked = {
                val query = Uri.encode("${point.name}, ${point.fullAddress}")
                viewModel.hoursChannel.trySend(ApplyLayoutContinuation(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query"))))
            },
            onBackPressed = onBack,
        )
    }
}

/** Runs one event of the opening hours screen on [activity]. */
suspend fun collectContactEvent(activity: PickupOpeningHoursActivity, event: Any) =
    ContactEventCollector(event as AddPagesContinuation, activity).collect()
