/*
 * Reads the stored DMA configurations once and returns the state for the market config's default
 * store. The result is null when nothing is stored, when that store has no entry, or when setting
 * up the observation throws.
 */
package com.prirovan.app.domain.dma

import app.market.config.ConfigCache
import app.valvaza.model.ScopedStorage
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf

class DmaRepository(
    private val storage: ScopedStorage,
    private val marketCacheStore: ConfigCache,
) {

    suspend fun fetchConfigurations(): DmaState? {
        val storageKey = DmaConfigurations.storageKey
        // Falls back to no stored configuration when the value cannot be observed.
        val configurationsFlow = try {
            storage.observeValue(
                key = storageKey.key,
                type = DmaConfigurations::class.java,
                default = null,
                scope = storageKey.scope,
            )
        } catch (e: Exception) {
            flowOf(null)
        }
        // firstOrNull takes only the current value and yields null for an empty flow. The safe
        // call then skips the store lookup, so every kind of absence comes back as null.
        return (configurationsFlow.firstOrNull() as DmaConfigurations?)
            ?.getStateForStore(marketCacheStore.defaultStoreId)
    }
}
