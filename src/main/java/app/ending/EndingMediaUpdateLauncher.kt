/*
 * Runs the ending media update on the IO dispatcher, suspending the caller until every update has
 * been handled.
 */
package app.ending

import app.media.source.RemoteMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EndingMediaUpdateLauncher(
    private val activity: EndingActivityBase,
    private val updates: Collection<RemoteMedia>,
) {
    suspend fun launch() {
        return withContext(Dispatchers.IO) {
            EndingMediaUpdater(activity, updates).update()
        }
    }
}
