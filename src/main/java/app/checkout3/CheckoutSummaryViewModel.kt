package app.checkout3

import androidx.lifecycle.ViewModel
import app.data.AppPreferences

class CheckoutSummaryViewModel(
    private val persistentCacheStore: AppPreferences,
) : ViewModel() {

    // Returns true and counts the request while fewer than two have been made.
    fun tryIncrementCount(): Boolean {
        // The count only grows, so once it reaches two every later call returns false.
        if (persistentCacheStore.getFeedbackRequestsCount() < 2) {
            persistentCacheStore.setFeedbackRequestsCount(persistentCacheStore.getFeedbackRequestsCount() + 1)
            return true
        }
        return false
    }
}
