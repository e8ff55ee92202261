package com.prirovan.app

import android.app.Application
import app.quamerio.PushSdk
import com.prirovan.app.di.startModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app process's start, named in the manifest.
 */
class LppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@LppApplication)
            modules(
                startModule,
                // Joined here as they come into the build: interceptorsModule, LppApiModule().module,
                // LppServiceModule().module, StorageModule().module and the parts' modules.
            )
        }
        // The push SDK: its settings, FCM token store and the activity-lifecycle handler (in-app
        // messages, device registration, offline events).
        PushSdk.initialize(this)
        // Joined here as they come into the build: Application.init (appstartup), initTranslation,
        // AnalyticsTracker.init, PriledexSdk.initialize, initDependencies, createImageLoader.
    }
}
