package text2

import java.util.Locale

/**
 * Finds the previous and next text boundaries around a character offset.
 * When no boundary is found, the given offset is returned.
 */
class TextBoundaries(locale: Locale, text: CharSequence) {
    private val segmenter = ChatFragment(text, 0, text.length, locale)

    fun previousBoundary(fromCharOffset: Int): Int {
        // The character before the offset picks the search: a separator there means searching
        // separator boundaries, otherwise word boundaries.
        var previousBoundary = segmenter.positionBefore(fromCharOffset).let {
            if (segmenter.isSeparatorBefore(it)) {
                segmenter.previousSeparatorBoundary(fromCharOffset)
            } else segmenter.previousWordBoundary(fromCharOffset)
        }
        // -1 means no boundary was found, so the offset itself is returned.
        if (previousBoundary == -1) previousBoundary = fromCharOffset
        return previousBoundary
    }

    fun nextBoundary(fromCharOffset: Int): Int {
        var nextBoundary = segmenter.positionAfter(fromCharOffset).let {
            if (segmenter.isSeparatorAfter(it)) {
                segmenter.nextSeparatorBoundary(fromCharOffset)
            } else segmenter.nextWordBoundary(fromCharOffset)
        }
        if (nextBoundary == -1) nextBoundary = fromCharOffset
        return nextBoundary
    }
}
