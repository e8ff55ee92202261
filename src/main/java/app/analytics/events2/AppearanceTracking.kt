/*
 * Turns the app's night-mode setting into a theme label and reports appearance changes to
 * Firebase, where the change event takes the old and new labels as plain strings.
 */
package app.analytics.events2

import androidx.appcompat.app.AppCompatDelegate
import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

object AppearanceTracking {

    const val APPEARANCE_OLD = "appearance_old"
    const val APPEARANCE_NEW = "appearance_new"

    /**
     * Only MODE_NIGHT_FOLLOW_SYSTEM looks at systemDark. MODE_NIGHT_YES gives DARK_APP, and every
     * other mode, including MODE_NIGHT_NO, falls back to LIGHT_APP.
     */
    fun resolveAppearance(appearance: Int, systemDark: Boolean) =
        when (appearance) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> if (systemDark) {
                ThemeSetting.DARK_PHONE
            } else {
                ThemeSetting.LIGHT_PHONE
            }
            AppCompatDelegate.MODE_NIGHT_YES -> ThemeSetting.DARK_APP
            else -> ThemeSetting.LIGHT_APP
        }.value


    fun trackAppearanceChange(appearanceOld: String, appearanceNew: String) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent(
                "appearance_change",
                mutableMapOf(
                    APPEARANCE_OLD to appearanceOld,
                    APPEARANCE_NEW to appearanceNew
                )
            )
        )
    }

}
