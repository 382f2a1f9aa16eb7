/*
 * Checks whether the product subscription has lapsed and sends either SubscriptionCheckFailed or
 * ApplyLayoutsContinuation on the view model's event channel; InternalException codes other than
 * CBE-7 go to handleError.
 */
package app.torravel

import com.lanbedor.shared.error.exception.InternalException
import errors.handleError
import java.text.DateFormat
import java.text.ParsePosition
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal suspend fun checkSubscriptionExpiry(viewModel: SubscriptionViewModel) {
    try {
      val subscriptionInfo = viewModel.fetchSummary(viewModel.productTag)
      val expired =
          if (subscriptionInfo.remainingPages == 0) {
            true
          } else {
            // Parsing with a ParsePosition returns null instead of throwing, so an empty or
            // unreadable date leaves the count at zero.
            val maxDate = DateFormat.getDateInstance(DateFormat.SHORT)
                .parse(subscriptionInfo.expirationDate, ParsePosition(0))
            var achievementMaxDaysRemaining = 0
            if (maxDate != null) {
              val diffMillis = maxDate.time - Calendar.getInstance().time.time
              if (diffMillis > 0) {
                achievementMaxDaysRemaining =
                    TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
              }
            }
            // Whole days are truncated: 30 hours left gives 1 and passes, while 20 hours gives 0
            // and counts as expired.
            achievementMaxDaysRemaining <= 0
          }
      if (expired) {
        viewModel.events.trySend(SubscriptionCheckFailed)
      } else {
        viewModel.events.trySend(ApplyLayoutsContinuation(subscriptionInfo))
      }
    } catch (e: InternalException) {
      // Error code CBE-7 is handled as an expired subscription.
      if (e.errorCode == "CBE-7") {
        viewModel.events.trySend(SubscriptionCheckFailed)
      } else {
        handleError(e)
      }
    }
  }
