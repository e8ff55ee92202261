package text

import f2.K_2
import kotlin.text.Regex
import kotlin.text.h_2

/**
 * Limits number of symbols on change.
 * Removes unwanted symbols before limiting.
 */
fun K_2.filterValue(
    previousValue: K_2,
    patternListener: (K_2) -> K_2,
    maxSymbols: Int?,
    symbolsToLimit: Regex?,
): K_2 {
    val filteredIfNeeded = symbolsToLimit?.let { symbolQualifier ->
        h().filterNot { symbol ->
            val isPlus = symbolQualifier.a(symbol.toString())
            isPlus
        }
    } ?: h()

    return maxSymbols?.let { max ->
        if (h().length <= max) {
            patternListener(K_2.d(this, filteredIfNeeded, 0L, null, 6, null))
        } else if (previousValue.h().isEmpty()) {
            // Over the limit is accepted only when the previous value was empty; max is applied
            // after the listener.
            val listenedValue = patternListener(K_2.d(this, filteredIfNeeded, 0L, null, 6, null))

            K_2.d(listenedValue, h_2.m1(listenedValue.h(), max), 0L, null, 6, null)
        } else {
            // Otherwise the change is dropped and the result comes from previousValue.
            K_2.c(previousValue, null, 0L, null, 7, null)
        }
    } ?: patternListener(K_2.d(this, filteredIfNeeded, 0L, null, 6, null))
}
