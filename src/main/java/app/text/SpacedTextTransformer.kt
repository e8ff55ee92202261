package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object SpacedTextTransformer : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val newText = buildString {
            for ((index, char) in text.text.withIndex()) {
                append(char)
                // Ajouter un espace après le troisième caractère
                if (index == 2) append(" ")
            }
        }
        // True only when the input has at least three characters, since the space goes after index
        // 2; for "ab" both mappings stay identity.
        val spaced = newText.length > text.length
        return TransformedText(
            AnnotatedString(newText),
            object : OffsetMapping {
                // Offsets past the third character shift right by one; in "abcd", offset 3 maps to
                // 4, just after the space.
                override fun originalToTransformed(offset: Int): Int =
                    if (spaced && offset > 2) offset + 1 else offset

                // Transformed offsets 3 and 4, on either side of the space, both map back to
                // original offset 3.
                override fun transformedToOriginal(offset: Int): Int =
                    if (spaced && offset > 3) offset - 1 else offset
            }
        )
    }
}
