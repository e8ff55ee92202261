package com.prirovan.app

import android.app.Application

/**
 * The app process's start, named in the manifest. The start-up the app's files ask for (the Koin
 * start with interceptorsModule, LppApiModule().module, LppServiceModule().module,
 * StorageModule().module and the parts' modules; Application.init, initTranslation,
 * AnalyticsTracker.init, PushSdk.initialize, PriledexSdk.initialize, initDependencies,
 * createImageLoader) joins here as each of them comes into the build.
 */
class LppApplication : Application()
