package com.prirovan.app

import android.app.Application
import account.user.CacheSyncScheduler
import app.colors.DialogFactory
import app.payment.checkout.FennoRelFactory
import app.payment.checkout.createAppLanguageWrapper
import app.payment.viewflow.initDependencies
import app.analytics.screen.ButtonColors
import app.appscope.AppScopedWorker
import app.error.ApiErrorMapper
import app.tracking2.AnalyticsTracker
import appstartup.AppInitializer.Companion.init
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.CoreTrackerKey
import com.prirovan.app.di.cartModule
import com.prirovan.app.di.accountModule
import com.prirovan.app.di.catalogueModule
import com.prirovan.app.di.ordersModule
import app.di.StorageModule
import app.di.WishlistApiFactory
import app.di.TranslationApiModule
import app.di2.module
import com.prirovan.app.di.dataModule
import com.prirovan.app.di.interceptorsModule
import app.quamerio.PushSdk
import app.image.createImageLoader
import app.analytics.events2.trackAppInstalled
import app.core.InstallReferrerReader
import app.core.InstallReferrerReader.toReferrerMap
import app.settings2.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coil.ImageLoader
import coil.ImageLoaderFactory
import androidx.work.Configuration
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.prirovan.app.di.paymentModule
import com.prirovan.app.di.helpDeskModule
import com.prirovan.app.di.trackingModule
import com.prirovan.app.di.startModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import translation.initTranslation
import app.translation2.TranslationApi
import app.res.AuthenticationType
import app.res.PriledexSdk
import app.res.configuration
import app.session.SessionProvider

/**
 * The app process's start, named in the manifest.
 */
class LppApplication : Application(), ImageLoaderFactory, DialogFactory by FennoRelFactory(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Firebase starts first, as its content provider (FirebaseInitProvider) starts it before the
        // Application: options from the google-services values (google_app_id, gcm_defaultSenderId…).
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@LppApplication)
            modules(
                startModule,
                interceptorsModule,
                cartModule,
                accountModule,
                catalogueModule,
                ordersModule,
                dataModule,
                // The lpp API module (app/di2/LppApiModule.kt) and the storage module.
                TranslationApiModule().module,
                StorageModule().module,
                paymentModule,
                helpDeskModule,
                trackingModule,
                // LppServiceModule (app/di2/LppServiceModule.kt): the wishlist repository.
                WishlistApiFactory().module,
                // Joined here as they come into the build: the parts'
                // modules.
            )
        }
        // The push SDK: its settings, FCM token store and the activity-lifecycle handler (in-app
        // messages, device registration, offline events).
        PushSdk.initialize(this)
        init({ ApiErrorMapper.logError(false, it) }, uiTracker)
        // The Facebook SDK, as its content provider (FacebookInitProvider) starts it: its app id and
        // client token are the manifest's meta-data.
        FacebookSdk.sdkInitialize(this)
        AnalyticsTracker.init(
            trackerKeys = setOf(CoreTrackerKey.FIREBASE, CoreTrackerKey.FACEBOOK, CoreTrackerKey.APPSFLYER),
            context = this,
            enabled = true,
            loggingEnabled = false,
            strictMode = false,
            deepLinkCallback = { get<AppScopedWorker>().publishDeepLink(it) },
        )
        // The customer properties (appearance, notification permission) and locale of the user.
        get<CacheSyncScheduler>().startCacheSync()
        // The first run sends "app_installed" with the UTMs of the Play install referrer, once.
        val appPreferences = get<AppPreferences>()
        if (appPreferences.isAppFirstRun()) {
            get<CoroutineScope>().launch {
                val referrer = InstallReferrerReader.fetchInstallReferrer(this@LppApplication)
                trackAppInstalled(referrer?.toReferrerMap().orEmpty())
                appPreferences.setAppFirstRun(false)
            }
        }
        // Remote translations over the string resources; AppStartupUseCase sets the language once
        // a market is chosen.
        // The API is resolved on its first call, so the server setting in force then is the one used.
        val translationApi by lazy { get<TranslationApi>() }
        initTranslation(
            enabled = true,
            translationApi = object : TranslationApi {
                override suspend fun fetchTranslationVersion(langCode: String, platform: String) =
                    translationApi.fetchTranslationVersion(langCode, platform)

                override suspend fun fetchTranslation(version: Int, langCode: String, platform: String) =
                    translationApi.fetchTranslation(version, langCode, platform)
            },
            defaultLanguage = null,
            platformKey = "android",
            errorListener = { ApiErrorMapper.logError(false, it) },
        )
        // The in-app chat SDK builds its container (chat session, repository, managers).
        PriledexSdk.initialize(this)
        // Its server is the chat path of the app's back end (the server setting in force at start).
        PriledexSdk.setConfiguration(configuration {
            setInstanceId(getString(R.string.priledex_instance_id))
            setAuthenticationType(AuthenticationType.DefaultAuthentication)
            setChatHost(SessionProvider(this@LppApplication).baseUrl() + "chat/graphql")
        })
        // The payment views' failure log and language (their layout comes from createUi, the
        // DialogFactory the payment views find on the application).
        initDependencies({ ApiErrorMapper.logError(false, it) }, createAppLanguageWrapper(get()))
    }

    /**
     * WorkManager's settings (the push SDK's status and download workers): it starts on its first
     * use where the startup provider has not started it.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /** Coil's image loader for the whole app (GIF and SVG decoders), created on its first use. */
    override fun newImageLoader(): ImageLoader = createImageLoader()

    /**
     * The UI tracker (screen views and engagement) passes its events on to the analytics trackers.
     */
    private val uiTracker = object : ButtonColors {
        override fun logScreenView(screenName: String, screenClass: String, contentGroup: String) {
            AnalyticsTracker.trackEvent(
                CoreEvent.FirebaseEvent(
                    "screen_view",
                    mapOf(
                        "screen_name" to screenName,
                        "screen_class" to screenClass,
                        "content_group" to contentGroup,
                    ),
                ),
            )
        }

        override fun logEvent(eventName: String, params: Map<String, Any>) {
            AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent(eventName, params))
        }
    }
}
