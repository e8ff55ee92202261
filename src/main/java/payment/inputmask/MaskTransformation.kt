package payment.inputmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A display mask for a text field: basePattern holds the mask ('9' digit, 'A' letter, '#' either,
 * other characters are literals), digitCount the number of slots the user can fill.
 */
interface MaskTransformation : VisualTransformation {
    val digitCount: Int

    val basePattern: String

    fun transform(text: AnnotatedString): TransformedText

    override fun filter(text: AnnotatedString): TransformedText = transform(text)
}
