package connectivity

import android.net.ConnectivityManager
import android.net.Network

class ConnectivityCallback(
    val monitor: NetworkMonitor,
    val listener: ConnectivityListener,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Notifies only when the shared state actually flips, so repeated callbacks for several
        // networks reach the listener once per change.
        if (monitor.connected) {
            return
        }
        monitor.connected = true
        listener.onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        if (!monitor.connected) {
            return
        }
        monitor.connected = false
        listener.onNetworkLost()
    }
}
