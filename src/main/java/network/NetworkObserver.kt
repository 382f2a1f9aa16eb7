package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Told whenever the device goes on or off line.
 */
fun interface ConnectivityListener {
    fun onConnectivityChange(isOnline: Boolean)
}

/**
 * Watches the device's connectivity.
 */
interface NetworkObserver {
    val isOnline: Boolean
}

/**
 * Used when connectivity can't be watched (no ConnectivityManager or no permission): the device is
 * taken to be on line.
 */
class EmptyNetworkObserver : NetworkObserver {
    override val isOnline: Boolean get() = true
}

/**
 * Registers a network callback and tells [listener] the new state each time a network comes or
 * goes.
 */
class RealNetworkObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityListener,
) : NetworkObserver {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = listener.onConnectivityChange(isOnline)
        override fun onLost(network: Network) = listener.onConnectivityChange(isOnline)
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override val isOnline: Boolean
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
