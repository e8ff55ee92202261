/*
 * Holds shared short masks built from '#' slots, with a hyphen or space as the only literals.
 * Masks with the same pattern behave the same, and each one is a separate
 * PatternVisualTransformation instance.
 */
package payment.inputmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

object PhoneMasks {
    /**
     * The five characters "12345" are shown as "12-345"; with "### ##", "1234" becomes "123 4".
     */
    val postalCodeHyphenMask: MaskTransformation = PatternVisualTransformation("##-###")
    val threeTwoMask: MaskTransformation = PatternVisualTransformation("### ##")
    val fiveDigitMask: MaskTransformation = PatternVisualTransformation("#####")
    val fourDigitMask: MaskTransformation = PatternVisualTransformation("####")
    val threeTwoMaskSecond: MaskTransformation = PatternVisualTransformation("### ##")
    val threeTwoMaskThird: MaskTransformation = PatternVisualTransformation("### ##")
    val sixDigitMask: MaskTransformation = PatternVisualTransformation("######")
    private val fiveDigitMaskSecond: MaskTransformation = PatternVisualTransformation("#####")
    private val fourDigitMaskSecond: MaskTransformation = PatternVisualTransformation("####")
    val fiveDigitMaskThird: MaskTransformation = PatternVisualTransformation("#####")
    /**
     * Leaves text and offsets unchanged; its empty pattern gives no slots.
     */
    val identityTransformation: MaskTransformation = object : MaskTransformation {
        override fun transform(text: AnnotatedString): TransformedText {
            return TransformedText(text, OffsetMapping.Identity)
        }

        override val digitCount: Int = 0
        override val basePattern: String = ""
    }

}
