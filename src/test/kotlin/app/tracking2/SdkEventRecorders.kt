package app.tracking2

import android.content.Context
import android.os.Bundle
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.facebook.appevents.AppEventsLogger
import java.util.Collections
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Keeps the names of the events with a value that the app's Facebook tracker (FacebookEventTracker) hands to the Facebook SDK's
 * AppEventsLogger: a Robolectric shadow.
 */
@Implements(AppEventsLogger::class)
class FacebookEventsRecorder {

    @Implementation
    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {
        events += eventName
    }

    companion object {
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

        @Resetter
        @JvmStatic
        fun reset() = events.clear()
    }
}

/**
 * Keeps the names of the events that the app's AppsFlyer tracker (AppsFlyerTracker) hands to the AppsFlyer SDK: a
 * Robolectric shadow of the SDK's AppsFlyerLib instance (its class in SDK 6.13.0).
 */
@Implements(className = "com.appsflyer.internal.AFb1vSDK")
class AppsFlyerEventsRecorder {

    @Implementation
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?, listener: AppsFlyerRequestListener?) {
        events += eventName
    }

    companion object {
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

        @Resetter
        @JvmStatic
        fun reset() = events.clear()
    }
}
