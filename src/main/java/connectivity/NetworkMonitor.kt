/*
 * Decides at construction whether any current network has internet capability and holds the result
 * in connected, which the ConnectivityCallback built here later updates as networks come and go.
 * The internet-capability request and the callback are exposed as fields for use with the
 * ConnectivityManager.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor(context: Context, listener: ConnectivityListener) {

    val connectivityManager: ConnectivityManager
    val networkRequest: NetworkRequest
    val callback: ConnectivityCallback

    var connected: Boolean

    /** The start reads the state under this name. */
    val isConnected: Boolean get() = connected

    init {
        connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        callback = ConnectivityCallback(this, listener)
        connected = false
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // A null capabilities result counts as no internet; the loop stops at the first match.
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                connected = true
                break
            }
        }
    }

}
