package payment.inputmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * Inserts mask literals after typed characters for display only. The underlying text keeps just
 * the typed characters.
 */
class PatternVisualTransformation(override val basePattern: String) : MaskTransformation {
    private val literalsByIndex: Map<Int, Char> = MaskTemplateParser.parseMaskPositions(basePattern).toMap()
    override val digitCount: Int = basePattern.length - literalsByIndex.size

    override fun transform(text: AnnotatedString): TransformedText {
        var transformedText = ""
        var index = 0
        var lastIndexWithLiteral = 0
        // Whitespace is dropped and input is capped at the slot count (digitCount).
        for (char in text.filterNot { it.isWhitespace() }.take(basePattern.length - literalsByIndex.size)) {
            transformedText += char
            // A literal that follows the added symbol in the mask is appended right after it
            val literalIndex = index + lastIndexWithLiteral + 1
            if (literalsByIndex.containsKey(literalIndex)) {
                transformedText += literalsByIndex[literalIndex]
                lastIndexWithLiteral += 1
            }
            index += 1
        }
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(originalOffset: Int): Int {
                // Counts the literals inserted after the first originalOffset characters: the i-th
                // literal (from 0) at mask index k follows character k - i. For "12345" in "##-###",
                // offset 3 counts '-' (2 - 0 ≤ 3), so it maps to 4, just after '3' in "12-345".
                val literalsSeen = literalsByIndex.keys.withIndex().count { (i, k) -> k - i <= originalOffset }
                return (originalOffset + literalsSeen).coerceAtMost(transformedText.length)
            }

            // Subtracts the literals inserted before the offset. In "12-345", offset 6 maps to 5.
            override fun transformedToOriginal(transformedOffset: Int): Int {
                return transformedOffset - literalsByIndex.keys.count { it < transformedOffset }
            }
        }
        return TransformedText(AnnotatedString(transformedText), offsetMapping)
    }
}
