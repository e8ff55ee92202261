/*
 * Handles the rate-app sheet's two actions: requestRateApp delegates to the use case, and
 * dismissRateAppSheet stores a feedback request count of 2 in preferences.
 */
package zenlabex

import androidx.lifecycle.ViewModel
import app.rateapp.RateAppUseCase
import app.data.AppPreferences

class RateAppSheetViewModel(
    private val persistentCacheStore: AppPreferences,
    private val rateAppUseCase: RateAppUseCase
) : ViewModel() {

    fun requestRateApp() {
        rateAppUseCase.rateApp()
    }

    fun dismissRateAppSheet() {
        persistentCacheStore.setFeedbackRequestsCount(
            2,
        )
    }

}
