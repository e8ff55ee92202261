/*
 * Turns a URL into a payment event by substring match.
 */
package redirect

import urlhandler.UrlMatcher

class ContinueUrlMatcher(
    private val continueUrl: String,
    private val fallbackUrl: String?
) : UrlMatcher {
    /**
     * The continue URL wins when both match; no match gives null.
     */
    override fun match(url: String): PaymentUiEvent? = when {
        url.contains(continueUrl) -> PaymentUiEvent.PaymentOpenEvent(url)
        fallbackUrl != null && url.contains(fallbackUrl) -> PaymentUiEvent.PaymentCloseEvent(url)
        else -> null
    }
}
