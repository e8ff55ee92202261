package com.prirovan.app

import android.app.Application
import com.prirovan.app.di.paymentModule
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
                paymentModule,
                // Joined here as they come into the build: interceptorsModule, LppApiModule().module,
                // LppServiceModule().module, StorageModule().module and the parts' modules.
            )
        }
        // Joined here as they come into the build: Application.init (appstartup), initTranslation,
        // AnalyticsTracker.init, PushSdk.initialize, PriledexSdk.initialize, initDependencies,
        // createImageLoader.
    }
}
