package app.quamerio

import push.ActionListener
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import app.AppComponents
import app.inapp.ActivityLifecycleHandler
import app.inapp.ActivityLifecycleRegistrar
import app.inapp.InAppPushHandler
import app.push.FcmTokenStore
import app.push3.PushConfig
import com.google.firebase.FirebaseApp
import config.SdkConfig
import events.EventsDatabaseHelper
import push.prefs.PushPrefs
import tracking.TrackingInitializer
import util.onNull
import android.content.Intent
import push.message.PushMessage

/**
 * Entry point for the SDK.
 */
object PushSdk {
    // Stored application context
    private var appContext: Context? = null

    /**
     * Fetched when PushSdk is first accessed, so AppComponents.getComponent() runs at that point.
     */
    private val lifecycleCallbacks: ActivityLifecycleHandler = AppComponents.getComponent().config
    private val notificationHandler: ActivityLifecycleRegistrar =
        AppComponents.getComponent().scope

    /**
     * Checks if all required params are present, logging each missing one.
     * @return `true` if all are ok to work with, `false` otherwise
     */
    private fun isConfigured(): Boolean {
        // All five lookups run before the check, so every missing value is reported, not just the
        // first.
        val projectId = PushConfig.INSTANCE.quamerioAppId
            .onNull(MissingProjectId())

        val token = PushConfig.INSTANCE.quamerioToken
            .onNull(MissingToken())

        val secret = PushConfig.INSTANCE.quamerioSecret
            .onNull(MissingSecret())

        val firebaseProjectId = PushConfig.INSTANCE.fcmSenderId
            .onNull(MissingFirebaseProjectId())

        val eventsToken = PushConfig.INSTANCE.quamerioEventsToken
            .onNull(MissingEventsToken())

        // An empty value fails here just like a null one.
        return !projectId.isNullOrEmpty() && !firebaseProjectId.isNullOrEmpty() && !token.isNullOrEmpty() && !secret.isNullOrEmpty() && !eventsToken.isNullOrEmpty()
    }

    /**
     * Initializes internal components with application context
     */
    private fun initServices(context: Context) {
        FirebaseApp.initializeApp(context)     // Initialize Firebase
        SdkConfig.init(context)                // Initialize SdkConfig with context
        FcmTokenStore.init(context)            // Set up FCM token storage
    }

    /**
     * Initializes the SDK.
     * 1. PushConfig - loading config
     * 2. Debug settings
     * 3. Checking for the presence of parameters
     * 4. Init interaction with database
     * 5. Registration in a lifecycle of application
     * @return `true` if config is valid.
     */
    @JvmStatic
    fun initialize(context: Context): Boolean {
        PushConfig.INSTANCE.init(context)
        // The debug flag comes from the manifest's debuggable flag of the host app.
        val isDebugBuild = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Must run before isConfigured, because SdkLogger drops the missing-parameter errors while
        // debug logging is off.
        setDebugMode(isDebugBuild)

        // On failure nothing is stored or registered, and appContext stays null.
        if (!isConfigured()) return false

        // The context is kept only after the config check passes.
        appContext = context            // Save application context
        PushPrefs.setAppContext(context) // Set up PushPrefs with context

        initServices(context)
        initEventTracking(context)
        registerLifecycleCallbacks(context)

        return true
    }

    /**
     * Registers lifecycle callbacks for the given context.
     * Registers only for an Application context.
     * @param context The context where the callbacks will be registered.
     */
    private fun registerLifecycleCallbacks(context: Context) {
        (context as? Application)?.let {
            // The same handler receives both activity and component callbacks; a context that is
            // not an Application is skipped silently.
            it.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            it.registerComponentCallbacks(lifecycleCallbacks)
        }
    }

    /**
     * Initializes event tracking with an events database helper.
     */
    private fun initEventTracking(context: Context) {
        TrackingInitializer.initialize(context, EventsDatabaseHelper(context))
    }

    /**
     * Enables or disables debug mode.
     * @param enable If `true`, enables logs.
     */
    @JvmStatic
    fun setDebugMode(enable: Boolean) {
        SdkLogger.setDebugEnabled(enable)
    }

    /**
     * Sets the handler for user actions.
     * @param actionHandler Action handler.
     */
    @JvmStatic
    fun setActionHandler(actionHandler: ActionListener) {
        AppComponents.getComponent().session = actionHandler
    }

    /**
     * Sets the handler for inapp messages arriving via push.
     * @param inAppPushHandler InApp message handler.
     */
    @JvmStatic
    fun setInAppPushHandler(inAppPushHandler: InAppPushHandler) {
        AppComponents.getComponent()
            .cache
            .listener = inAppPushHandler
    }

    /**
     * Passes the configuration builder to the SDK component.
     * @param builder Configuration builder.
     */
    @JvmStatic
    fun configure(builder: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        AppComponents.getComponent().errorHandler = builder as (PushMessage, Intent) -> Intent?
    }
}
