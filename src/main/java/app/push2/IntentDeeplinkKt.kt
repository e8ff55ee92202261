/*
 * Returns a deeplink Uri only when both extras exist and source equals "firebase"; otherwise it
 * returns null.
 */
package app.push2

import android.content.Intent
import android.net.Uri

internal fun Intent.extractFirebaseDeeplink(): Uri? {
    val hasExtra = hasExtra("deeplink") && hasExtra("source")
    if (hasExtra && (this.extras?.getString("source") == "firebase")) {
        return extras?.getString("deeplink")?.let { Uri.parse(it) }
    }
    return null
}
