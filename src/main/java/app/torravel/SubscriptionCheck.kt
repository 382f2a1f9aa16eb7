/*
 * Suspend function object that fetches the summary for the view model's product tag and sends
 * exactly one SubscriptionEvent to the view model's events channel. ApplyLayoutsContinuation
 * carrying the summary is sent only when pages remain and at least one whole day is left. In every
 * other case SubscriptionCheckFailed is sent, including when fetching or date parsing throws.
 */
package app.torravel

import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class SubscriptionCheck(private val viewModel: SubscriptionViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        var event: SubscriptionEvent = SubscriptionCheckFailed
        try {
            val subscription = viewModel.fetchSummary(viewModel.productTag)
            // The subscription is only usable with pages left and at least one day before expiration
            var expired = true
            if (subscription.remainingPages != 0) {
                val date = DateFormat.getDateInstance(DateFormat.SHORT).parse(subscription.expirationDate)
                val daysLeft = if (date != null) {
                    val now = Calendar.getInstance().time
                    val millisLeft = date.time - now.time
                    if (millisLeft > 0L) {
                        // toDays truncates, so 23 hours left gives 0 days and the subscription
                        // counts as expired.
                        TimeUnit.MILLISECONDS.toDays(millisLeft).toInt()
                    } else {
                        0
                    }
                } else {
                    0
                }
                if (daysLeft > 0) {
                    expired = false
                }
            }
            if (!expired) {
                event = ApplyLayoutsContinuation(subscription)
            }
        } catch (e: Exception) {
        }
        viewModel.events.trySend(event)
    }

}
