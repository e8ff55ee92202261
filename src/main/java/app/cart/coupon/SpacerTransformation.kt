package app.cart.coupon

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Visual transformation that replaces any input with a single space character.
 */
class SpacerTransformation : VisualTransformation {
    /**
     * The field always shows exactly one space, so typed characters are never visible, for empty
     * input too.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        // Always display a single space regardless of input, with offsets clamped to both texts
        return TransformedText(
            AnnotatedString(" "),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int = offset.coerceIn(0, 1)

                override fun transformedToOriginal(offset: Int): Int =
                    if (offset <= 0) 0 else text.length
            }
        )
    }
}
