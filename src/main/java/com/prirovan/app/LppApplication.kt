package com.prirovan.app

import android.app.Application
import com.prirovan.app.di.cartModule
import com.prirovan.app.di.accountModule
import com.prirovan.app.di.catalogueModule
import com.prirovan.app.di.ordersModule
import app.di.StorageModule
import app.di.TranslationApiModule
import app.di2.module
import com.prirovan.app.di.dataModule
import com.prirovan.app.di.interceptorsModule
import app.quamerio.PushSdk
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
                // Joined here as they come into the build: LppServiceModule().module and the parts'
                // modules.
            )
        }
        // The push SDK: its settings, FCM token store and the activity-lifecycle handler (in-app
        // messages, device registration, offline events).
        PushSdk.initialize(this)
        // Joined here as they come into the build: Application.init (appstartup), initTranslation,
        // AnalyticsTracker.init, PriledexSdk.initialize, initDependencies, createImageLoader.
    }
}
