/*
 * Holds shared card-number and identifier masks. In each pattern the '9', 'A' and '#' characters
 * are slots, and the spaces are literals shown between groups.
 */
package payment.inputmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

object CardMasks {
    val maestroMask: MaskTransformation = PatternVisualTransformation("99 9999 9999 9999 9999 9999 9999")
    val cardNumberMaskAlt: MaskTransformation = PatternVisualTransformation("99 9999 9999 9999 9999 9999 9999")
    /**
     * Takes 22 characters, while the two masks above take 26.
     */
    val cardNumberMask24: MaskTransformation = PatternVisualTransformation("99 9999 9999 9999 9999 9999")
    val alphanumericIdMask: MaskTransformation = PatternVisualTransformation("AA99 AAAA #### #### #### ####")
    /**
     * Leaves text and cursor offsets unchanged and reports no slots and an empty pattern.
     */
    val identityTransformation: MaskTransformation = object : MaskTransformation {
        override fun transform(text: AnnotatedString): TransformedText {
            return TransformedText(text, OffsetMapping.Identity)
        }

        override val digitCount: Int = 0
        override val basePattern: String = ""
    }
}
