/*
 * Runs scope against a new LineBuilder and returns its newline-joined lines.
 */
package app.ui.util

internal inline fun buildText(scope: LineAppender.() -> Unit): String {
    val builder = LineBuilder()
    builder.apply(scope)
    return builder.build()
}
