package app.resources2

/**
 * The build's configuration values (the BuildConfig fields): a release
 * build, so no promotion (staging) back end, and no servers beyond those of the `backend_urls`
 * setting, which app.session.SessionProvider lists first.
 */
object BuildConfigValues {
    const val PROMOTION_BACKEND = false
    val ENVIRONMENTS: Array<String> = emptyArray()
}
