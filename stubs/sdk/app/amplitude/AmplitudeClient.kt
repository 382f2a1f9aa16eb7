// Stand-in for the Amplitude analytics SDK's client (the app names it app.amplitude; the SDK is not
// served). Analytics are not rebuilt: events are queued in memory with the current user id and
// session start and dropped on flush; nothing is sent anywhere.
package app.amplitude

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AmplitudeClient(val configuration: AmplitudeConfiguration) {
    val amplitudeScope = CoroutineScope(SupervisorJob())
    val amplitudeDispatcher: CoroutineDispatcher = Dispatchers.IO

    class Event(val name: String, val properties: Map<String, Any?>, val userId: String?, val sessionStart: Long)

    val queue = mutableListOf<Event>()

    @Volatile
    var userId: String? = null
        private set
    var sessionStart = -1L
        private set
    var lastEventTime = -1L
        private set

    fun track(name: String, properties: Map<String, Any?>) = synchronized(queue) {
        queue.add(Event(name, HashMap(properties), userId, sessionStart))
    }

    fun enterForeground(time: Long) {
        sessionStart = time
        lastEventTime = time
    }

    fun exitForeground(time: Long) {
        lastEventTime = time
    }

    fun storeUserId(id: String?) {
        userId = id
    }

    /** Hands the queued events over and empties the queue. */
    fun flush(): List<Event> = synchronized(queue) { queue.toList().also { queue.clear() } }
}
