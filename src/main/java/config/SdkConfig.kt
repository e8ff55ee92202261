package config

import android.content.Context

/**
 * The push SDK's configuration of the current user: the profile and the custom attributes sent
 * with the device data. Each getter returns a copy taken at call time.
 */
class SdkConfig private constructor() {
    private val userProfile = mutableMapOf<String, Any>()
    private val stringFields = mutableMapOf<String, Any>()
    private val integerFields = mutableMapOf<String, Any>()
    private val booleanFields = mutableMapOf<String, Any>()
    private val dateFields = mutableMapOf<String, Any>()

    /**
     * The user the app signed in (sent as the events' e-mail and number); null for a guest.
     */
    @Volatile var clientId: String? = null
    @Volatile var clientSecret: String? = null

    @Synchronized fun getUserProfile(): Map<String, Any> = userProfile.toMap()

    @Synchronized fun getStringFields(): Map<String, Any> = stringFields.toMap()

    @Synchronized fun getIntegerFields(): Map<String, Any> = integerFields.toMap()

    @Synchronized fun getBooleanFields(): Map<String, Any> = booleanFields.toMap()

    @Synchronized fun getDateFields(): Map<String, Any> = dateFields.toMap()

    companion object {
        private val instance = SdkConfig()
        private var appContext: Context? = null

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }

        @JvmStatic
        fun getInstance(): SdkConfig = instance
    }
}
