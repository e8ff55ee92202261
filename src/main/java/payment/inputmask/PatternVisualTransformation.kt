/*
 * Draws a mask over plain text: it keeps at most digitCount non-whitespace characters and inserts
 * a mask literal right after the character that precedes it. lastIndexWithLiteral ends as the
 * number of literals inserted, and both offset directions use it.
 */
package payment.inputmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

class PatternVisualTransformation(override val basePattern: String) : MaskTransformation {
    private val literalsByIndex: Map<Int, Char> = MaskTemplateParser.parseMaskPositions(basePattern).toMap()
    override val digitCount: Int = basePattern.length - literalsByIndex.size

    override fun transform(text: AnnotatedString): TransformedText {
        var transformedText = ""
        var index = 0
        var lastIndexWithLiteral = 0
        for (char in text.filterNot { it.isWhitespace() }.take(basePattern.length - literalsByIndex.size)) {
            transformedText += char
            // A literal that follows the added symbol in the mask is appended right after it
            val literalIndex = index + lastIndexWithLiteral + 1
            // For "##-###" and text "1234", the second character gives literalIndex 1 + 0 + 1 = 2,
            // so '-' is added and the result is "12-34".
            if (literalsByIndex.containsKey(literalIndex)) {
                transformedText += literalsByIndex[literalIndex]
                lastIndexWithLiteral += 1
            }
            index += 1
        }
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(originalOffset: Int): Int {
                // Counts the literals at or before originalOffset - 1 plus the inserted count. In
                // "12-34", offset 2 becomes 2 + 1 = 3.
                val literalsSeen = literalsByIndex.keys.count { originalOffset - 1 + lastIndexWithLiteral >= (it) }
                return originalOffset + literalsSeen
            }

            // Subtracts the total number of inserted literals from any offset above that total, so
            // in "12-34" offset 3 maps to 2.
            override fun transformedToOriginal(transformedOffset: Int): Int {
                return if (transformedOffset == 0) {
                    0
                } else if (transformedOffset - lastIndexWithLiteral > 0) {
                    transformedOffset - lastIndexWithLiteral
                } else transformedOffset


            }
        }
        return TransformedText(AnnotatedString(transformedText), offsetMapping)
    }
}
