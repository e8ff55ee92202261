package app.inapp

import app.AppComponents

/**
 * Holds the Activity lifecycle observer.
 */
class ActivityLifecycleRegistrar(
    private val activityLifecycleHandler: ActivityLifecycleHandler = AppComponents.getComponent().config
)
