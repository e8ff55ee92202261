package app.rateapp

import android.content.Context
import play.review.InAppReview

/**
 * Asks Google Play for its in-app review dialog, after a positive answer in the rate-app sheet.
 */
class RateAppUseCase(private val context: Context) {
    fun rateApp() {
        InAppReview.requestReview(context)
    }
}
