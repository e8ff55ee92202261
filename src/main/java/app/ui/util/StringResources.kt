/*
 * Builds a Compose AnnotatedString from a translated, formatted string resource. Each
 * android.text.Annotation span becomes a string annotation with its key and value, plus an
 * optional style from spanStyleOf.
 */
package app.ui.util

import android.text.Annotation
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import translation.TranslationManager

/**
 * formatArgs comes after the defaulted spanStyleOf. To pass format arguments, callers must either
 * pass spanStyleOf positionally or name formatArgs.
 */
@Composable
fun annotatedStringResource(
    @StringRes id: Int,
    spanStyleOf: (Annotation) -> SpanStyle? = NullAnnotationMapper,
    vararg formatArgs: Any?,
): AnnotatedString {
    val context = LocalContext.current
    val sequence = TranslationManager.getText2(id, context).format2(*formatArgs)

    // Copies the text and turns every Annotation span into a string annotation plus an optional style
    return AnnotatedString.Builder().apply {
        append(sequence.toString())
        // The span offsets index the formatted sequence. The appended plain string has the same
        // characters, so the ranges line up one to one.
        sequence.getSpans(0, sequence.length, Annotation::class.java).forEach { annotation ->
            val start = sequence.getSpanStart(annotation)
            val end = sequence.getSpanEnd(annotation)
            addStringAnnotation(annotation.key, annotation.value, start, end)
            spanStyleOf(annotation)?.let { style ->
                addStyle(style, start, end)
            }
        }
    }.toAnnotatedString()
}
