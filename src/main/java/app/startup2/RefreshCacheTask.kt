/*
 * Runs refreshCache with the given context on the IO dispatcher and suspends until it finishes.
 */
package app.startup2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshCacheTask(context: Context) = withContext(Dispatchers.IO) {
  refreshCache(context)
}
