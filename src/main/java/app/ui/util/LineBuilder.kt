/*
 * Collects text one line at a time and puts a newline only between lines, so the result never
 * starts or ends with a break. Callers add lines through the LineAppender methods and read the
 * text with build.
 */
package app.ui.util

internal class LineBuilder : LineAppender {
    private val buffer = StringBuilder()

    private fun appendLine(s: String) {
        // Empty strings are dropped here, so a rejected label or a line of only empty words leaves
        // no blank line.
        if (s.isEmpty()) return
        if (buffer.isNotEmpty()) {
            buffer.append("\n")
        }
        buffer.append(s)
    }

    private fun joinNonEmpty(words: Array<out String?>, separator: String): String =
        words.mapNotNull { word -> if (word.isNullOrEmpty()) null else word }
            .joinToString(separator = separator)

    private fun joinAllOrEmpty(words: Array<out String?>, separator: String): String {
        // It is all or nothing: a label with a null value yields an empty string, and appendLine
        // then skips it.
        if (words.any { word -> word.isNullOrEmpty() }) return ""
        return words.joinToString(separator = separator)
    }

    override fun label(label: String?, value: String?, separator: String) {
        appendLine(joinAllOrEmpty(arrayOf(label, value), separator))
    }

    override fun line(words: Array<out String?>, separator: String) {
        appendLine(joinNonEmpty(words, separator))
    }

    fun build(): String = buffer.toString()
}
