package app.cache

import app.data.AppPreferences
import app.market.config.ConfigCache
import app.network3.StoreApi
import com.prirovan.core.data.CoreFeatureFlag
import dispatch.DispatcherProvider
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Loads the feature flags of the current market (GET application/flags/{storeId}), keeps the last
 * answer in memory until the expiry date the flags response carries, and lays the debug flags saved
 * in the preferences over the loaded ones.
 */
open class FeatureFlagsStore(
    private val storeApi: StoreApi,
    dispatcherProvider: DispatcherProvider,
    private val marketCacheStore: ConfigCache,
    private val persistentCacheStore: AppPreferences,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher)
    private val flags = MutableStateFlow<List<CoreFeatureFlag>?>(null)
    private var flagsStoreId: Int? = null
    private var flagsExpiryDate: LocalDateTime? = null

    fun observeFlags(): Flow<List<CoreFeatureFlag>> {
        if (!isFresh()) fetchFlags()
        return flags.filterNotNull()
            .filter { flagsStoreId == marketCacheStore.defaultStoreId }
            .map { it.withDebugFlags() }
    }

    fun getCachedFlags(): List<CoreFeatureFlag>? =
        flags.value?.takeIf { flagsStoreId == marketCacheStore.defaultStoreId }?.withDebugFlags()

    // Starts a load in the background; a failed load keeps the flags held before.
    fun fetchFlags() {
        scope.launch {
            val storeId = marketCacheStore.defaultStoreId
            val response = runCatching { storeApi.getFeatureFlags(storeId) }.getOrNull() ?: return@launch
            flagsStoreId = storeId
            flags.value = response.flags.map { CoreFeatureFlag(it.name, it.available) }
        }
    }

    fun updateFlagsExpiryDate(dateTime: LocalDateTime) {
        flagsExpiryDate = dateTime
    }

    private fun isFresh(): Boolean {
        val expiry = flagsExpiryDate
        return flags.value != null && flagsStoreId == marketCacheStore.defaultStoreId &&
            expiry != null && expiry.isAfter(LocalDateTime.now())
    }

    private fun List<CoreFeatureFlag>.withDebugFlags(): List<CoreFeatureFlag> {
        val debugFlags = persistentCacheStore.getDebugFeatureFlags()
        if (debugFlags.isEmpty()) return this
        val debugNames = debugFlags.map { it.name }.toSet()
        return filterNot { it.name in debugNames } + debugFlags
    }
}
