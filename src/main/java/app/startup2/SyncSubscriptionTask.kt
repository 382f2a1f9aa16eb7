/*
 * Runs syncSubscription with the given context on the IO dispatcher and suspends until it
 * finishes.
 */
package app.startup2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun syncSubscriptionTask(context: Context) = withContext(Dispatchers.IO) {
  syncSubscription(context)
}
