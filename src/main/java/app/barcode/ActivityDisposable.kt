/*
 * Undoes the barcode screen's activity setting: on dispose it finds the hosting activity from the
 * held context and calls disableKeepScreenOn, skipping when none is found.
 */
package app.barcode

import app.core.disableKeepScreenOn
import app.core.findActivity
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class ActivityDisposable(private val context: Context) : DisposableEffectResult {
    override fun dispose() {
        val activity: Activity? = context.findActivity()
        if (activity != null) {
            activity.disableKeepScreenOn()
        }
    }
}
