/*
 * Creates a single app-wide set of HTTP, push and activity-lifecycle objects and exposes them
 * through the AppComponent properties. One RetryingHttpClient wraps the HttpClient and is shared
 * by PushService and EventService, while the CustomTabProvider feeds the ActionProcessor. Fields
 * are built once, in declaration order, when the object is first touched, and later fields read
 * earlier ones through the override getters. Only the action listener and the intent-mapping
 * function can be replaced afterwards.
 */
package app

import android.content.Intent
import app.inapp.ActivityLifecycleHandler
import app.inapp.ActivityLifecycleRegistrar
import app.inapp.InAppPushLifecycleDelegate
import remote.EventService
import remote.EventSender
import remote.PushApi
import remote.PushService
import net.http.HttpClient
import net.http.RetryingHttpClient
import push.PushManager
import push.action.ActionHandler
import push.action.ActionProcessor
import push.ActionListener
import push.CustomTabProvider
import push.message.PendingIntentFactory
import push.message.PushMessage

/**
 * Реестр компонентов приложения
 * Реализует AppComponent напрямую
 */
object ComponentRegistry : AppComponent {

    val defaultsHolder = HttpClient()
    /**
     * This retrying client is the only HTTP client handed to both the push and event services.
     */
    val clientFactory = RetryingHttpClient(defaultsHolder)

    val settingsHolder = CustomTabProvider()
    private val networkFactory: PushApi = PushService(clientFactory)
    private val httpAdapter: EventSender = EventService(clientFactory)
    private val serializerFactory: ActionProcessor = ActionProcessor(settingsHolder)

    private val eventBus = PushManager()

    /**
     * The cache getter returns eventBus, so eventBus must stay declared above this line or a null
     * would be passed during initialization.
     */
    private val dispatcherFactory: InAppPushLifecycleDelegate = InAppPushLifecycleDelegate(cache)
    /**
     * The logger getter reads dispatcherFactory, which is why this line must follow it.
     */
    private val sessionFactory = ActivityLifecycleHandler(logger)
    private val loggerFactory = ActivityLifecycleRegistrar()

    // Переключаемые компоненты
    private var activeSettings: ActionListener = ActionHandler()
    /**
     * By default the base intent is returned unchanged and the message is ignored.
     */
    private var intentFactory: (PushMessage, Intent) -> Intent? = { _, baseIntent -> baseIntent }
    /**
     * The router getter reads serializerFactory, so it must be initialized before this line runs.
     */
    private val storageFactory = PendingIntentFactory(router)

    override val httpClient: EventSender
        get() = httpAdapter
        
    override var session: ActionListener
        get() = activeSettings
        set(value) { activeSettings = value }
        
    override var errorHandler: (PushMessage, Intent) -> Intent?
        get() = intentFactory
        set(value) { intentFactory = value }
        
    override val socket: PushApi
        get() = networkFactory
        
    override val storage: PendingIntentFactory
        get() = storageFactory
        
    override val router: ActionProcessor
        get() = serializerFactory
        
    override val logger: InAppPushLifecycleDelegate
        get() = dispatcherFactory
        
    override val scope: ActivityLifecycleRegistrar
        get() = loggerFactory
        
    override val cache: PushManager
        get() = eventBus
        
    override val config: ActivityLifecycleHandler
        get() = sessionFactory
}
