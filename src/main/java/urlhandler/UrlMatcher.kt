package urlhandler

/**
 * Recognises the URLs a payment web view must not load itself; null lets the page load.
 */
fun interface UrlMatcher {
    fun match(url: String): UrlMatch?
}
