/*
 * Turns the store's observed flag list into per-flag boolean flows, and also reads one flag from
 * the cache or starts a fetch and then observes again. A failure while observing becomes an empty
 * list, so getFlag emits false for it.
 */
package com.prirovan.core.domain.features

import com.prirovan.core.data.CoreFeatureFlag
import app.cache.FeatureFlagsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

abstract class CoreGetFeatureFlagsUseCase(
    private val featureRepository: FeatureFlagsStore
) {
    // Emits false when the flag is missing, present more than once, or loading fails.
    fun getFlag(flag: String) = getFeatureFlags()
        .map { list -> list.singleOrNull { it.name == flag }?.available ?: false }
        .catch { emit(false) }

    /**
     * Returns null when nothing is cached or the flag is absent, and unlike getFlag it takes the
     * first of any duplicates.
     */
    fun getFlagValue(flag: String) =
        featureRepository.getCachedFlags()?.firstOrNull { it.name == flag }?.available

    fun getFeatureFlags() =
        featureRepository.observeFlags().catch { emit(listOf()) }

    fun refreshFeatureFlags(): Flow<List<CoreFeatureFlag>> {
        // This runs when the method is called, not when the returned flow is collected.
        featureRepository.fetchFlags()
        return getFeatureFlags()
    }
}
