/*
 * Tracks whether Wi-Fi or cellular is connected and exposes the combined result to NetworkMonitor
 * callers. The init block seeds both per-transport flows from the current network list. It then
 * registers one system callback per transport, and those callbacks emit into the same flows on
 * each change. Last, it collects both flows together and emits their OR into anyConnectedFlow.
 * isConnected reads the latest combined value, and observeConnectivity streams it without
 * consecutive repeats.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.flow.MetadataSender
import app.flow.collectWithDefaults
import app.flow.latest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import monitoring.NetworkMonitor

class NetworkConnectivityMonitor(context: Context) : NetworkMonitor {

    /**
     * This is null when the service is not a ConnectivityManager. Every later use is then skipped,
     * so only the false seeds are emitted.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    val wifiConnectedFlow: MutableSharedFlow<Boolean> = latest()
    val cellularConnectedFlow: MutableSharedFlow<Boolean> = latest()
    val anyConnectedFlow: MutableSharedFlow<Boolean> = latest()

    private val scope = MetadataSender()


    init {
        refreshInitialState()
        registerNetworkCallbacks()
        observeCombinedState()
    }

    fun refreshInitialState() {
        // Only the first entry of Wi-Fi type is checked, and a missing entry counts as
        // disconnected.
        val wifiConnected =
            connectivityManager?.allNetworkInfo?.firstOrNull { it.type == ConnectivityManager.TYPE_WIFI }
        wifiConnectedFlow.tryEmit(wifiConnected?.isConnected ?: false)

        val cellularConnected =
            connectivityManager?.allNetworkInfo?.firstOrNull { it.type == ConnectivityManager.TYPE_MOBILE }
        cellularConnectedFlow.tryEmit(cellularConnected?.isConnected ?: false)
    }

    fun registerNetworkCallbacks() {
        connectivityManager?.let {
            val wifiNetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            it.registerNetworkCallback(
                wifiNetworkRequest,
                WifiNetworkCallback(this)
            )
        }
        connectivityManager?.let {
            val cellularNetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            it.registerNetworkCallback(
                cellularNetworkRequest,
                CellularNetworkCallback(this)
            )
        }
    }

    fun observeCombinedState() {
        collectWithDefaults(
            scope,
            flowProvider = { combine(wifiConnectedFlow, cellularConnectedFlow) { a, b -> a to b } },
            onEach = {
                val isAnyNetworkConnected = it.first || it.second

                anyConnectedFlow.tryEmit(
                    isAnyNetworkConnected
                )
            }
        )
    }

    override fun isConnected(): Boolean {
        // Falls back to false when nothing has been emitted into the combined flow yet.
        return anyConnectedFlow.replayCache.lastOrNull() ?: false
    }

    override fun observeConnectivity(): Flow<Boolean> {
        return anyConnectedFlow.distinctUntilChanged()
    }
}
