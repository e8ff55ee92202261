package app.checkout3

import androidx.lifecycle.ViewModel
import app.settings2.AppPreferences

class CheckoutSummaryViewModel(
    private val persistentCacheStore: AppPreferences,
) : ViewModel() {

    // Returns true and counts the request while fewer than two have been made.
    fun tryIncrementCount(): Boolean {
        // The count only grows, so once it reaches two every later call returns false.
        if (persistentCacheStore.feedbackRequestsCount < 2) {
            persistentCacheStore.feedbackRequestsCount++
            return true
        }
        return false
    }
}
