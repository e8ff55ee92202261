/*
 * Formats phone input for display with libphonenumber's AsYouTypeFormatter for one region and maps
 * cursor offsets between raw and formatted text. filter rebuilds everything on each call.
 * computeTransformation replays every non-separator character into the formatter, keeps its last
 * output, and records where each digit lands. TransformationOffsetMapping then reads those records
 * by index.
 */
package payment.inputmask

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberVisualTransformation(countryCode: String): VisualTransformation {
    private val phoneUtil: AsYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)

    private fun formatDigit(c: Char, rememberPosition: Boolean): String? {
        return if (rememberPosition) {
            phoneUtil.inputDigitAndRememberPosition(c)
        } else {
            phoneUtil.inputDigit(c)
        }
    }

    private fun computeTransformation(sourceText: CharSequence, cursorPosition: Int): Transformation {
        // The formatter keeps earlier input, so it is cleared before the whole text is replayed.
        phoneUtil.clear()
        var phone: String? = null
        var curIndex = 0
        val separatorsPassed = 0
        var nextDigit = 0.toChar()
        var needToRememberPosition = false
        // Each non-separator is held in nextDigit and fed only when the next one arrives. This way
        // the flag set at cursorPosition - 1 reaches the last non-separator at or before that
        // index. The NUL character means nothing is pending.
        for (c in sourceText) {
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (nextDigit != 0.toChar()) {
                    phone = formatDigit(nextDigit, needToRememberPosition)
                    needToRememberPosition = false
                }
                nextDigit = c
            }
            // A cursor at 0 or -1 matches no index, so no digit is fed with its position
            // remembered.
            if (curIndex == cursorPosition - 1) {
                needToRememberPosition = true
            }
            curIndex++
        }

        if (nextDigit != 0.toChar()) {
            phone = formatDigit(nextDigit, needToRememberPosition)
        }

        var transformedCursor = 0
        var originalCursor = 0

        val originToTransformed = mutableListOf<Int>()
        val transformedToOrigin = mutableListOf<Int>()
        // If the formatter returns "123 45", originToTransformed becomes [0, 1, 2, 4, 5] and
        // transformedToOrigin becomes [0, 1, 2, 2, 3, 4]. A null result leaves both lists empty.
        phone?.apply {
            for (c in this) {
                if (PhoneNumberUtils.isNonSeparator(c)) { // The character is not separator, format
                    transformedToOrigin.add(transformedCursor - originalCursor)
                    originToTransformed.add(transformedCursor)
                    transformedCursor++
                } else {
                    originalCursor++
                    transformedToOrigin.add(transformedCursor - originalCursor)
                    transformedCursor++
                }
            }
        }
        // Edge positions
        originToTransformed.add(originToTransformed.maxOrNull()?.plus(1) ?: 0)
        // The appended end values let an offset one past the last digit map too; with no digits,
        // both lists hold only 0.
        transformedToOrigin.add(transformedToOrigin.maxOrNull()?.plus(1) ?: separatorsPassed)
        return Transformation(phone, originToTransformed, transformedToOrigin)
    }

    override fun filter(text: AnnotatedString): TransformedText {

        val cursorPosition = Selection.getSelectionEnd(text)
        val transformedResult = computeTransformation(text, cursorPosition)
        return TransformedText(AnnotatedString(transformedResult.formatted ?: ""), TransformationOffsetMapping(transformedResult))
    }

   private class TransformationOffsetMapping(private val result: Transformation) : OffsetMapping {
        override fun transformedToOriginal(i: Int): Int {
            // Offsets past the end clamp to the last entry.
            val ind = i.coerceAtMost(result.transformedToOriginal.lastIndex)
            return result.transformedToOriginal[ind]
        }

        override fun originalToTransformed(i: Int): Int {
            val ind = i.coerceAtMost(result.originalToTransformed.lastIndex)
            return result.originalToTransformed[ind]
        }
    }

    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
