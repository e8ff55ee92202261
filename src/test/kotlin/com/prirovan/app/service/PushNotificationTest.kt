/*
 * Builds the app's Firebase messaging service with Robolectric and hands it RemoteMessages made
 * from bundles, then reads the posted notifications from the NotificationManager shadow. The first
 * push carries a deeplink entry. Its notification's content intent must start LauncherActivity
 * with a VIEW action and that URI. The second push has no link and must still start
 * LauncherActivity. LaunchTest covers the step after that, where the launcher passes the link on
 * to the main screen.
 */
package com.prirovan.app.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.prirovan.app.presentation.main.LauncherActivity
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: a Firebase push reaching the app shows a notification that opens its deep link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun firebasePushShowsANotification() {
        val main = startToDashboard()
        val push = Bundle().apply {
            putString("source", "firebase")
            putString("deeplink", "prirovan:///pl/pl/cart")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Summer sale")
            putString("gcm.n.body", "Up to 50% off")
        }
        // A fresh service instance is built for each message, so nothing held in one service
        // object carries over to the next push.
        Robolectric.buildService(LppFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        val manager = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // singleOrNull gives null unless exactly one notification is posted.
        val notification = runUntil { manager.allNotifications.singleOrNull() }!!
        assertEquals("Summer sale", notification.extras.getString(Notification.EXTRA_TITLE))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, opens.component?.className)
        assertEquals(Intent.ACTION_VIEW to Uri.parse("prirovan:///pl/pl/cart"), opens.action to opens.data)

        // A push without a deep link opens the app too.
        val plain = Bundle().apply {
            putString("source", "firebase")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New arrivals")
            putString("gcm.n.body", "See what is new")
        }
        Robolectric.buildService(LppFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(plain))
        val plainNotification = runUntil {
            // The first notification is still posted, so this one is picked by its title rather
            // than taken as the only one.
            manager.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "New arrivals" }
        }!!
        assertEquals(LauncherActivity::class.java.name, shadowOf(plainNotification.contentIntent).savedIntent.component?.className)
    }
}
