package app.ui.util

import Z1.A_2
import Z1.d_2
import android.text.Annotation
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import translation.TranslationManager

/**
 * A positional argument after id binds to spanStyleOf, so formatArgs must be passed by name.
 */
@Composable
fun annotatedStringResource(
    @StringRes id: Int,
    spanStyleOf: (Annotation) -> A_2? = NullAnnotationMapper,
    vararg formatArgs: Any?,
): d_2 {
    val context = LocalContext.current
    val sequence = SpannedFormatter.format2(TranslationManager.Strings.getText2(id, context), *formatArgs)

    // Copies the text and turns every Annotation span into a string annotation plus an optional style
    return d_2.a_2().apply {
        i(sequence.toString())
        // Offsets come from the formatted sequence, so they are positions after argument
        // substitution.
        sequence.getSpans(0, sequence.length, Annotation::class.java).forEach { annotation ->
            val start = sequence.getSpanStart(annotation)
            val end = sequence.getSpanEnd(annotation)
            a(annotation.key, annotation.value, start, end)
            // A null style still keeps the string annotation.
            spanStyleOf(annotation)?.let { style ->
                c(style, start, end)
            }
        }
    }.m()
}
