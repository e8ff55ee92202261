package payment.inputmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A display mask over typed text. In basePattern '#', 'A' and '9' are slots; any other character
 * is a literal shown between them.
 */
interface MaskTransformation : VisualTransformation {
    val basePattern: String

    /** The number of slots, that is the most characters the mask takes. */
    val digitCount: Int

    fun transform(text: AnnotatedString): TransformedText

    override fun filter(text: AnnotatedString): TransformedText = transform(text)

    val maxLength: Int get() = digitCount

    fun maxLength(): Int = digitCount
}
