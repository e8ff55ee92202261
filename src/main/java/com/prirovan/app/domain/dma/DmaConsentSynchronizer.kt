/*
 * Saves a consent state for the default store, applies it to Firebase Analytics and then reports
 * it to the backend. syncConsent reads the stored DmaConfigurations once, updates it with
 * withState keyed by marketCacheStore.defaultStoreId and writes it back under the same storage
 * key. It then maps the consent booleans to Firebase consent statuses, switches analytics
 * collection on or off, and posts the consent to the API. A failed post does not stop the sync: it
 * is only passed to the error logger, while cancellation still propagates.
 */
package com.prirovan.app.domain.dma

import android.content.Context
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.prirovan.core.data.net.CoreApiUserConsent
import com.prirovan.core.data.net.CoreApiUserConsents
import app.error.getError
import com.prirovan.app.domain.dma.DmaConfigurations.Companion.withState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.network3.StoreApi
import app.valvaza.model.ScopedStorage

class DmaConsentSynchronizer(
    private val mapErrorUseCase: RemoteLogger,
    private val storage: ScopedStorage,
    private val marketCacheStore: ConfigCache,
    private val api: StoreApi,
    private val context: Context,
) {
    suspend fun syncConsent(dmaState: DmaState) {
        val readKey = DmaConfigurations.Companion.storageKey
        val defaultConfigurations = DmaConfigurations(emptyMap())
        // Fall back to the default value when the stored entry cannot be observed
        val storedFlow = try {
            storage.observeValue(
                readKey.key,
                com.prirovan.app.domain.dma.DmaConfigurations::class.java,
                defaultConfigurations,
                readKey.scope
            )
        } catch (e: Exception) {
            flowOf(defaultConfigurations)
        }
        // Only the first emission is read, so this is a one-time snapshot rather than a
        // subscription; a flow that completes empty yields null and falls back to an empty
        // configuration.
        val existing = storedFlow
            .firstOrNull() as DmaConfigurations? ?: DmaConfigurations(emptyMap())

        val writeKey = DmaConfigurations.Companion.storageKey
        val updated = existing.withState(
            marketCacheStore.defaultStoreId,
            dmaState
        )

        storage.putValue(
            writeKey.key,
            com.prirovan.app.domain.dma.DmaConfigurations::class.java,
            updated,
            writeKey.scope
        )

        val analytics = com.google.firebase.ktx.Firebase.analytics

        val consent = ConsentBuilder()
        consent.analyticsStorage = dmaState.analyticalData.toConsent()
        consent.adStorage = dmaState.promotionalData.toConsent()
        // Ad storage and ad user data both follow promotionalData, so they are always granted or
        // denied together.
        consent.adUserData = dmaState.promotionalData.toConsent()
        consent.adPersonalization = dmaState.functionalPersonalizationData.toConsent()
        analytics.setConsent(consent.asMap())

        // Collection is switched off exactly when isNoneGranted reports true; any single granted
        // category keeps it enabled.
        val sdkConsentGranted = !dmaState.isNoneGranted()
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
            .setAnalyticsCollectionEnabled(sdkConsentGranted)

        // runCatching also catches coroutine cancellation, which is why the failure handler below
        // must rethrow it instead of logging it.
        runCatching {

            api.postConsent(
                com.prirovan.core.data.net.CoreApiUserConsent(
                    com.prirovan.core.data.net.CoreApiUserConsents(
                        true,
                        dmaState.functionalPersonalizationData,
                        dmaState.analyticalData,
                        dmaState.promotionalData
                    )
                )
            )
        }.onFailure {
            if (it is CancellationException) {
                throw it
            }
            getError(mapErrorUseCase, it)
        }
    }

    /**
     * true maps to GRANTED and false to DENIED, for example analyticalData = false gives
     * analyticsStorage DENIED.
     */
    private fun Boolean.toConsent() = if (this) {
        FirebaseAnalytics.ConsentStatus.GRANTED
    } else {
        FirebaseAnalytics.ConsentStatus.DENIED
    }
}
