package app.tracking2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Collections
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Keeps what the app's Firebase tracker (FirebaseEventTracker) hands to the Firebase Analytics SDK:
 * a Robolectric shadow of FirebaseAnalytics for tests that name it in
 * `@Config(shadows = [FirebaseAnalyticsRecorder::class], instrumentedPackages = ["com.google.firebase.analytics"])`.
 */
@Implements(FirebaseAnalytics::class)
class FirebaseAnalyticsRecorder {

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params?.keySet().orEmpty().associateWith { params?.get(it) }
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    @Implementation
    fun setUserId(id: String?) {
        userProperties["user_id"] = id
    }

    companion object {
        /** Each event's name and parameters, in the order the app logged them. */
        val events: MutableList<Pair<String, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())
        val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())

        @Resetter
        @JvmStatic
        fun reset() {
            events.clear()
            userProperties.clear()
        }
    }
}
