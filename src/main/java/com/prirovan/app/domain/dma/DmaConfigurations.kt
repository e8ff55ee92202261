/*
 * Maps store ids to their DMA consent state. The class is marked for Moshi adapter generation and
 * is stored under a fixed key in unconfined scope.
 */
package com.prirovan.app.domain.dma

import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DmaConfigurations(
    val configs: Map<Int, DmaState>,
) {

    fun getStateForStore(
        storeId: Int,
    ): DmaState? {
        return configs[storeId]
    }

    companion object {

        val storageKey: StorageKey<DmaConfigurations> = StorageKey("brand_dma", ScopedStorage.StorageScope.UnconfinedScope)

        /**
         * Builds a new instance in which the store's entry is added or replaced and leaves the
         * receiver unchanged. For example, withState(7, s) on {3: a} gives {3: a, 7: s}.
         */
        fun DmaConfigurations.withState(
            storeId: Int,
            dmaState: DmaState,
        ): DmaConfigurations {
            return copy(
                configs = configs.toMutableMap().apply {
                    put(storeId, dmaState)
                },
            )
        }
    }
}
