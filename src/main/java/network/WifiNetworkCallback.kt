/*
 * Forwards system callbacks for Wi-Fi networks into the monitor's wifiConnectedFlow: availability
 * emits true, while loss or unavailability emits false.
 */
package network

import android.net.ConnectivityManager
import android.net.Network

class WifiNetworkCallback(private val monitor: NetworkConnectivityMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.wifiConnectedFlow.tryEmit(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Losing any one matching Wi-Fi network emits false, even if another one is still up.
        monitor.wifiConnectedFlow.tryEmit(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.wifiConnectedFlow.tryEmit(false)
    }
}
