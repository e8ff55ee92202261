package app.text

/**
 * A typed code (a postcode) without its spaces and separators, the form a market's mask
 * (app.presentation.utils.TextTruncation) takes: "80-827" and "80 827" both give "80827".
 */
fun String.sanitize(): String = filter(Char::isLetterOrDigit)
