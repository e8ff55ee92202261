/*
 * Forwards system callbacks for cellular networks into the monitor's cellularConnectedFlow:
 * availability emits true, while loss or unavailability emits false.
 */
package network

import android.net.ConnectivityManager
import android.net.Network

class CellularNetworkCallback(private val monitor: NetworkConnectivityMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.cellularConnectedFlow.tryEmit(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Losing any one matching network emits false, even if another cellular network is still
        // up.
        monitor.cellularConnectedFlow.tryEmit(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.cellularConnectedFlow.tryEmit(false)
    }
}
