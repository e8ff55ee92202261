package app.colors

/**
 * Holds test tag strings for the web view and blik input, plus two private optional tags.
 */
class PaymentTestTags(
    val webView: String,
    val blikInput: String,
    private val thirdTag: String?,
    private val fourthTag: String?,
)
