/*
 * Tracks networks reported available and flips the shared monitor.connected flag, notifying the
 * listener only when the first network appears or the last one is lost.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network

class ConnectivityCallback(
    val monitor: NetworkMonitor,
    val listener: ConnectivityListener,
) : ConnectivityManager.NetworkCallback() {

    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        networks.add(network)
        if (monitor.connected) {
            return
        }
        monitor.connected = true
        listener.onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        // With two networks up, losing one leaves the set non-empty, so no loss is reported.
        if (networks.isNotEmpty()) {
            return
        }
        if (!monitor.connected) {
            return
        }
        monitor.connected = false
        listener.onNetworkLost()
    }
}
