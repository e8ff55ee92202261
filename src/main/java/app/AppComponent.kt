package app

import android.content.Intent
import app.inapp.ActivityLifecycleHandler
import app.inapp.ActivityLifecycleRegistrar
import app.inapp.InAppPushLifecycleDelegate
import push.ActionListener
import push.PushManager
import push.action.ActionProcessor
import push.message.PendingIntentFactory
import push.message.PushMessage
import remote.EventSender
import remote.PushApi

/**
 * Kotlin form of the interface (ComponentRegistry overrides its members as properties, which a
 * Java interface's getters cannot take).
 */
interface AppComponent {
    val config: ActivityLifecycleHandler

    /**
     * The error handler and the session are the only members with setters, so only they can be
     * replaced.
     */
    var errorHandler: (PushMessage, Intent) -> Intent?

    /**
     * Despite its name, this returns the EventSender, and router returns the ActionProcessor.
     */
    val httpClient: EventSender

    val logger: InAppPushLifecycleDelegate

    val router: ActionProcessor

    val scope: ActivityLifecycleRegistrar

    var session: ActionListener

    val cache: PushManager

    val socket: PushApi

    val storage: PendingIntentFactory
}
