/*
 * Styles a matching leading prefix; text that does not start with it passes through unchanged.
 */
package ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

/** Draws a leading [prefix] of the text in [style] and [color]; the text itself is unchanged. */
class PrefixVisualTransformation(
    private val prefix: String,
    private val style: TextStyle,
    private val color: Color,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        if (!text.text.startsWith(prefix)) return TransformedText(text, OffsetMapping.Identity)
        val styled = AnnotatedString.Builder().apply {
            withStyle(style.toSpanStyle().copy(color = color)) { append(prefix) }
            // The styled text is the prefix plus the rest, so it keeps the input's length:
            // "+48600" with prefix "+48" stays six characters, which is why OffsetMapping.Identity
            // is correct. The text is rebuilt from plain text, so spans already on the input are
            // not kept.
            append(text.text.substring(prefix.length))
        }.toAnnotatedString()
        return TransformedText(styled, OffsetMapping.Identity)
    }
}
