/*
 * Checks raw typed text against the base pattern of a MaskTransformation and returns it without
 * adding any mask literals. Whitespace is removed, the text is cut to maxDigits, and each
 * character is checked against the mask character it falls on. Letters under 'A' are uppercased.
 * If any character is rejected, formatInput returns the last accepted value, so lastValue is state
 * carried between calls.
 */
package payment.inputmask

class MaskedTextFormatter(val visualTransformation: MaskTransformation) {
    private var mask: String = visualTransformation.basePattern
    private val maskPositions = MaskTemplateParser.parseMaskPositions(mask)
    /**
     * Starts empty, so a rejection before any input has been accepted returns "".
     */
    private var lastValue: String = ""
    /**
     * Mask length minus the parsed positions at or before its last index; a six-character mask
     * with one position gives 5.
     */
    val maxDigits = mask.length - countSlotsBefore(mask.lastIndex)

    private fun countSlotsBefore(index: Int): Int =
        maskPositions.count { it.first <= index }

    fun formatInput(input: String): String {
        var unformattedNumber = input.filter { !it.isWhitespace() }
        // Truncated input is checked and stored in lastValue like any other input.
        if (unformattedNumber.length > maxDigits){
            // if value is longer than max allowed length we shorten it, and we don't add mask symbols at the end
            unformattedNumber = StringBuilder(unformattedNumber).substring(0, maxDigits)
        }
        for (index in unformattedNumber.indices) {
            if (!unformattedNumber[index].isDigit() && !unformattedNumber[index].isLetter()) {
                // Stays in bounds because truncation keeps the length at most maxDigits, which
                // never exceeds the mask length.
                val trimmedMask = mask.substring(0, unformattedNumber.length)
                var numberOfSpaces = 0
                for (maskChar in trimmedMask) {
                    if (maskChar == '*' || maskChar == '-' || maskChar == '/' || maskChar == ' ') {
                        numberOfSpaces += 1
                    }
                }
                if (numberOfSpaces > maskPositions.size) {
                    return lastValue
                }
                val maskIndex = index + countSlotsBefore(index + countSlotsBefore(index))
                // a separator typed where the mask expects a character is rejected
                when (mask[maskIndex]) {
                    '#', 'A', '9' -> {
                        return lastValue
                    }
                }
            } else {
                // Skips the positions up to this character; with one position at index 2, index 2
                // gives countSlotsBefore(2) = 1, then countSlotsBefore(3) = 1, so the mask index
                // is 3.
                val maskIndex = index + countSlotsBefore(index + countSlotsBefore(index))
                when (mask[maskIndex]) {
                    'A' -> {
                        if (unformattedNumber[index].isLetter()) {
                            unformattedNumber = unformattedNumber.replaceRange(
                                index,
                                index + 1,
                                unformattedNumber[index].toString().uppercase()
                            )
                        } else return lastValue
                    }
                    '9' -> if(!unformattedNumber[index].isDigit()) return lastValue
                }
            }
        }
        lastValue = unformattedNumber
        return unformattedNumber
    }
}
