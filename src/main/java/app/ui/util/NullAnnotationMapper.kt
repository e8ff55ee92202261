package app.ui.util

import Z1.A_2
import android.text.Annotation

/**
 * Default mapper that keeps annotations but never adds a style.
 */
internal object NullAnnotationMapper : (Annotation) -> A_2? {
    override fun invoke(annotation: Annotation) = null
}
