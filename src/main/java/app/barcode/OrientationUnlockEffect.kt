/*
 * On dispose, turns keep-screen-on off for the activity found from the context, or does nothing if
 * none is found.
 */
package app.barcode

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import app.core.disableKeepScreenOn
import app.core.findActivity

class OrientationUnlockEffect(private val context: Context) :
    DisposableEffectResult {
    override fun dispose() {
        val activity = context.findActivity()
        activity?.disableKeepScreenOn()
    }
}
