/*
 * Filters a text field edit by removing symbols that match symbolsToLimit and then enforcing
 * maxSymbols, with patternListener applied to accepted text.
 */
package text

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Limits number of symbols on change.
 * Removes unwanted symbols before limiting.
 */
fun TextFieldValue.filterValue(
    previousValue: TextFieldValue,
    patternListener: (TextFieldValue) -> TextFieldValue,
    maxSymbols: Int?,
    symbolsToLimit: Regex?,
): TextFieldValue {
    // Each character is matched alone as a one-character string; a null regex leaves the text
    // unchanged.
    val filteredIfNeeded = symbolsToLimit?.let { symbolQualifier ->
        text.filterNot { symbol ->
            val isPlus = symbolQualifier.matches(symbol.toString())
            isPlus
        }
    } ?: text

    return maxSymbols?.let { max ->
        if (filteredIfNeeded.length <= max) {
            patternListener(copy(text = filteredIfNeeded))
        } else if (previousValue.text.isEmpty()) {
            val listenedValue = patternListener(copy(text = filteredIfNeeded))

            listenedValue.copy(text = listenedValue.text.take(max))
        } else {
            // Over the limit with earlier text, the edit is rejected: with max 3, previous "123"
            // and new "1234", "123" is kept.
            previousValue.copy()
        }
    } ?: patternListener(copy(text = filteredIfNeeded))
}
