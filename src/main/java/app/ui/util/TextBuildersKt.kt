package app.ui.util

/**
 * Returns the appended lines joined by newlines, or an empty string if nothing was appended.
 */
internal inline fun buildText(scope: LineAppender.() -> Unit): String {
    val builder = LineBuilder()
    builder.apply(scope)
    return builder.build()
}

/**
 * Adds one line of the non-empty [words] joined by [separator] (LineAppender.line, whose default
 * separator is a single space).
 */
internal fun LineAppender.joinLines(vararg words: String?, separator: String = " ") = line(words, separator)
