// Stand-in for Google Play's In-App Review (com.google.android.play:review), which no registry serves
// here and which needs the Play Store on the device. A review request shows nothing: it is kept in
// `requests` (the package that asked), where a test can read it, and ends as Play's flow ends when no
// review dialog may be shown.
package play.review

import android.content.Context

object InAppReview {
    val requests = mutableListOf<String>()

    /** Asks Play for the in-app review dialog of the app of [context]. */
    fun requestReview(context: Context) {
        requests += context.packageName
    }
}
