package app.analytics.screen

/**
 * The UI tracker that AppInitializer sets at start-up: it receives screen views and events.
 */
interface ButtonColors {
    fun logScreenView(screenName: String, screenClass: String, contentGroup: String)

    fun logEvent(eventName: String, params: Map<String, Any>)
}
