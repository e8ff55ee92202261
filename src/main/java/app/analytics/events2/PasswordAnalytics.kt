@file:JvmName("PasswordAnalyticsKt")

package app.analytics.events2

import app.core.asInt
import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

/** Kotlin form of PasswordAnalyticsKt.java, whose top-level functions the screens import. */
fun finishPasswordChange(success: Boolean) {
    // success is sent as a number, not as a boolean.
    AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("finish_password_change", mapOf("success" to success.asInt())))
}

fun startPasswordChange() {
    // Sends the event name only, with no parameters.
    AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("start_password_change", emptyMap()))
}
