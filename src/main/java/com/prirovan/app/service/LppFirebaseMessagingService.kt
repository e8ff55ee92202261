/*
 * Receives Firebase Cloud Messaging callbacks on top of the Quamerio messaging service, with its
 * dependencies supplied through Koin. On creation it sets up the notification channel. Each
 * incoming message goes to the first of two injected handlers that accepts it, or else to the
 * parent. Each new token is sent to the token updater and to AppsFlyer inside a coroutine on the
 * injected scope.
 */
package com.prirovan.app.service

import app.account.FirebaseTokenUpdater
import app.logging2.RemoteLogger
import app.notification.NotificationChannels
import notification.PushMessageHandler
import app.notification2.DynamicYieldPushHandler
import app.push4.PushNotificationHandler
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.quamerio.push.fcm.QuamerioFirebaseMessagingService

class LppFirebaseMessagingService : QuamerioFirebaseMessagingService(), KoinComponent {
    private val tokenRepository by inject<FirebaseTokenUpdater>()
    private val coroutineScope by inject<CoroutineScope>()
    private val analyticsTracker by inject<PushNotificationHandler>()
    private val messageRouter by inject<DynamicYieldPushHandler>()
    /**
     * The list is rebuilt on each access, and its order sets priority: the PushNotificationHandler
     * is asked before the DynamicYieldPushHandler.
     */
    private val pushHandlers: List<PushMessageHandler>
        get() = listOf(analyticsTracker, messageRouter)

    override fun onCreate() {
        super.onCreate()
        NotificationChannels.createChannel(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Only the first handler that accepts the message runs. If none accepts it, the Quamerio
        // parent handles it.
        pushHandlers.firstOrNull { it.canHandle(message) }
            ?.handle(applicationContext, message)
            ?: super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        coroutineScope.launch {
            // A failed token update is only logged, so the AppsFlyer uninstall token below is
            // still updated.
            runCatching {
                tokenRepository.updateFirebaseToken(token, true)
            }.onFailure {
                RemoteLogger.logError(it)
            }
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        }
    }
}
