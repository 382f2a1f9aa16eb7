/*
 * Feeds NetworkMonitor's callback by hand with two fake networks. The listener must hear up on the
 * first network and down only when the last one is lost, and connected must follow the same state.
 */
package connectivity

import android.app.Application
import android.net.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The listener hears of each change of connectivity once, however many networks report it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkMonitorTest {
    @Test
    fun listenerIsToldOncePerChange() {
        val events = mutableListOf<String>()
        val monitor = NetworkMonitor(RuntimeEnvironment.getApplication(), object : ConnectivityListener {
            override fun onNetworkAvailable() { events += "up" }
            override fun onNetworkLost() { events += "down" }
        })
        val wifi: Network = ShadowNetwork.newInstance(1)
        val cell: Network = ShadowNetwork.newInstance(2)
        // Starting from disconnected makes the first onAvailable count as a change.
        monitor.connected = false
        monitor.callback.onAvailable(wifi)
        // A second network that appears while already connected adds no event.
        monitor.callback.onAvailable(cell)
        monitor.callback.onLost(wifi)
        // The cell network still gives internet: nothing changed.
        assertEquals(listOf("up"), events)
        assertTrue(monitor.connected)
        // Losing the last remaining network is the change that yields down.
        monitor.callback.onLost(cell)
        assertEquals(listOf("up", "down"), events)
    }
}
