package connectivity

/** Told by [NetworkMonitor] when the device gains or loses internet. */
interface ConnectivityListener {
    fun onNetworkAvailable()

    fun onNetworkLost()
}
