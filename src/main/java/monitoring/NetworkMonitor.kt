package monitoring

import kotlinx.coroutines.flow.Flow

/** Whether the device has a network connection now, and its changes. */
interface NetworkMonitor {
    fun isConnected(): Boolean

    fun observeConnectivity(): Flow<Boolean>
}
