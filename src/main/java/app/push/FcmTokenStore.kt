/*
 * Keeps the push token in private shared preferences. init must run first; reads compare against
 * the stored value, and writes skip a token equal to it.
 */
package app.push

import android.content.Context

object FcmTokenStore {
    private var appContext: Context? = null
    private const val PREFS_KEY_FCM_TOKEN = "prefs-key-fcm-token"
    /**
     * Resolved once on first use, so a read before init leaves it null for good.
     */
    private val prefs by lazy {
        appContext?.getSharedPreferences(
            "pl.quamerio.push.prefs", Context.MODE_PRIVATE
        )
    }

    fun init(context: Context) {
        appContext = context
    }

    fun getFcmToken(): String? {
        val fcmToken = prefs?.getString(PREFS_KEY_FCM_TOKEN, "")
        return fcmToken
    }

    fun isTokenChanged(token: String?): Boolean {
        return token != getFcmToken()
    }

    fun saveFcmToken(fcmToken: String) {
        if (fcmToken != getFcmToken()) {
            prefs?.edit()?.putString(PREFS_KEY_FCM_TOKEN, fcmToken)?.apply()
        }
    }
}
