/*
 * Available only when the market check passes and the first emitted flags value enables the
 * feature.
 */
package app.payment.selection

import domain.flags.GetFeatureFlagsUseCase
import featureflags.isBelneTraInStoreEnabled
import kotlinx.coroutines.flow.first

class IsBelneTraInStoreAvailableUseCase(
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    private val checkBelneTraInStoreMarketAvailableUseCase: CheckBelneTraInStoreMarketAvailableUseCase
) {
    suspend fun isAvailable(): Boolean {
        // The market check runs first, so flags aren't collected for unsupported markets.
        if (!checkBelneTraInStoreMarketAvailableUseCase.isSupportedMarket()) return false
        return getFeatureFlagsUseCase.getFeatureFlags().first().isBelneTraInStoreEnabled()
    }
}
