/*
 * Loads the product subscription through the session API and reduces it to a TorraVelSubscription
 * summary. It also holds the event channel that checkSubscriptionExpiry writes to and that is read
 * as a flow.
 */
package app.torravel

import androidx.lifecycle.ViewModel
import app.api3.SessionRepository
import app.api3.ApiHelpers.requestDefaultPayload
import dates.DateFormatPattern as TimeZones
import app.util2.toDate
import com.lanbedor.api.v2.model.ApiSubscription
import java.text.DateFormat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class SubscriptionViewModel(val productTag: String) : ViewModel() {
  /**
   * Unlimited capacity lets trySend enqueue without suspending, and receiveAsFlow hands each event
   * to only one collector.
   */
  val events = Channel<SubscriptionEvent>(Channel.UNLIMITED)

  val state: Flow<SubscriptionEvent> = events.receiveAsFlow()

  suspend fun fetchSummary(productTag: String): TorraVelSubscription {
    val subscription = requestDefaultPayload {
      SessionRepository.getApiService().identifiedApi
          .getProductSubscription(productTag)
    } as ApiSubscription
    val remainingPages = subscription.totalPagesCount - subscription.pagesUsed
    // A validUntil that toDate cannot read becomes an empty string, which the expiry check then
    // treats as expired.
    val expirationDateFormatted: String =
        subscription.validUntil.toDate(TimeZones.ISO_8601_TIMEZONE)?.let {
          DateFormat.getDateInstance(DateFormat.SHORT).format(it)
        }.orEmpty()
    return TorraVelSubscription(
        remainingPages,
        subscription.totalPagesCount,
        expirationDateFormatted,
        subscription.articleId)
  }
}
