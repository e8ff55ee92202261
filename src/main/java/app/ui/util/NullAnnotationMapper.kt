/*
 * Default mapper that returns no style, so annotations become string annotations only.
 */
package app.ui.util

import androidx.compose.ui.text.SpanStyle
import android.text.Annotation

internal object NullAnnotationMapper : (Annotation) -> SpanStyle? {
    override fun invoke(annotation: Annotation) = null
}
