/*
 * String case helpers that change only the first character or a leading upper-case run. An ascii
 * flag limits them to A–Z; otherwise Unicode case rules and the root locale are used.
 */
package text.casing

import java.util.Locale

internal fun String.capitalize(): String {
    if (isEmpty()) return this
    val c = this[0]
    // Only ASCII a–z is capitalized, so "élan" stays unchanged.
    return if (c in 'a'..'z') buildString(length) {
        append(c.uppercaseChar())
        append(this@capitalize, 1, this@capitalize.length)
    } else this
}

internal fun String.decapitalize(): String {
    if (isEmpty()) return this
    val c = this[0]
    return if (c in 'A'..'Z') {
        c.lowercaseChar() + substring(1)
    } else this
}

// Lowercases the leading run of upper-case characters, keeping the last one of the run
// upper-case when it starts the next word.
internal fun String.decamelizeLeadingWord(ascii: Boolean): String {
    if (isEmpty() || !isUpperAt(0, ascii)) return this

    if (length != 1 && isUpperAt(1, ascii)) {
        // For example, "URLParser" finds its first lower-case letter at index 4, giving "url" +
        // "Parser" = "urlParser". An all-upper string such as "URL" has none and becomes "url".
        val firstLower = indices.firstOrNull { !isUpperAt(it, ascii) }
        if (firstLower != null) {
            return substring(0, firstLower - 1).toLowerWord(ascii) + substring(firstLower - 1)
        }

        return toLowerWord(ascii)
    }

    // A single leading capital, as in "Hello", gives "hello". In ASCII mode, a non-ASCII first
    // letter is left alone.
    return if (ascii) decapitalize() else replaceFirstChar(Char::lowercaseChar)
}

private fun String.isUpperAt(index: Int, ascii: Boolean): Boolean {
    val c = this[index]
    return if (ascii) c in 'A'..'Z' else c.isUpperCase()
}

private fun String.toLowerWord(ascii: Boolean): String {
    return if (ascii) toAsciiLowerCase() else lowercase(Locale.ROOT)
}

/**
 * Only A–Z are lowered, and every other character is copied unchanged.
 */
internal fun String.toAsciiLowerCase(): String {
    return buildString(length) {
        for (c in this@toAsciiLowerCase) {
            val lower = if (c in 'A'..'Z') {
                c.lowercaseChar()
            } else {
                c
            }
            append(lower)
        }
    }
}
