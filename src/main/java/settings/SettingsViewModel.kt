/*
 * Exposes the stored appearance mode and haptic feedback flag from AppPreferences, reading them on
 * every call and writing the flag straight through.
 */
package settings

import androidx.lifecycle.ViewModel
import app.settings2.AppPreferences

class SettingsViewModel(
    private val persistentCacheStore: AppPreferences
) : ViewModel() {

    fun getHapticMode(): Int = persistentCacheStore.getAppAppearanceMode()

    val isHapticEnabled: Boolean
        get() = persistentCacheStore.isHapticFeedbackEnabled()

    fun setHapticEnabled(value: Boolean) {
        persistentCacheStore.setHapticFeedback(value)
    }
}
