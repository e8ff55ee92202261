/*
 * Renders a string resource as clickable text in which "link" annotations get an underline, an
 * optional bold weight and an optional colour, and a tap on such a span runs the callback paired
 * with that annotation's value. LinkText wraps one tag and callback into lists for TaggedLinkText.
 * TaggedLinkText builds the styled string with annotatedStringResource, keeps the latest text
 * layout in remembered state for withTextLayoutSemantics, and passes click offsets to
 * handleLinkClick. The tags and onClicks lists are paired by position.
 */
package app.media

import android.text.Annotation
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.util.annotatedStringResource
import app.ui.util.withTextLayoutSemantics

@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    tag: String,
    onClickTag: () -> Unit,
    resId: Int,
    textStyle: TextStyle,
    bold: Boolean = false,
    color: Color = Color.Unspecified,
    formatArgs: Array<out Any> = emptyArray()
) {
    // The single tag only takes effect if it equals the value of a link annotation in the
    // resource; otherwise clicks do nothing.
    TaggedLinkText(
        modifier = modifier,
        tags = listOf(tag),
        onClicks = listOf(onClickTag),
        resId = resId,
        textStyle = textStyle,
        bold = bold,
        color = color,
        formatArgs = formatArgs
    )
}

@Composable
fun TaggedLinkText(
    modifier: Modifier = Modifier,
    tags: List<String>,
    onClicks: List<() -> Unit>,
    resId: Int,
    textStyle: TextStyle,
    bold: Boolean = false,
    color: Color = Color.Unspecified,
    formatArgs: Array<out Any> = emptyArray()
) {
    val annotationTag = "link"
    // The style factory is remembered against bold and color, so the same lambda is reused until
    // either of them changes.
    val annotatedString = annotatedStringResource(resId, remember(bold, color) { createStyleFactory(annotationTag, bold, color) }, *formatArgs)
    // Keyed on annotatedString, so new text starts with a null layout rather than one measured for
    // the previous text.
    val layoutResultState = remember(annotatedString) { mutableStateOf<TextLayoutResult?>(null) }

    ClickableText(
        text = annotatedString,
        modifier = modifier.withTextLayoutSemantics(getLayoutResult(layoutResultState)),
        style = textStyle,
        onTextLayout = { updateLayoutResult(layoutResultState, it) },
        onClick = { offset -> handleLinkClick(annotatedString, annotationTag, tags, onClicks, offset) }
    )
}

private fun createStyleFactory(annotationTag: String, bold: Boolean, color: Color): (Annotation) -> SpanStyle? = { annotation ->
    if (annotation.key == annotationTag) {
        SpanStyle(color = color, fontWeight = if (bold) FontWeight.Bold else null, textDecoration = TextDecoration.Underline)
    } else {
        null
    }
}

private fun getLayoutResult(state: MutableState<TextLayoutResult?>): TextLayoutResult? {
    return state.value
}

private fun setLayoutResult(state: MutableState<TextLayoutResult?>, value: TextLayoutResult?) {
    state.value = value
}

private fun updateLayoutResult(state: MutableState<TextLayoutResult?>, it: TextLayoutResult) {
    setLayoutResult(state, it)
}

// Runs the click handler whose tag matches the first link annotation at the clicked offset.
private fun handleLinkClick(annotatedString: AnnotatedString, annotationTag: String, tags: List<String>, onClicks: List<() -> Unit>, offset: Int) {
    annotatedString.getStringAnnotations(annotationTag, offset, offset).firstOrNull()?.let { annotation ->
        val linkIndex = tags.indexOf(annotation.item)
        if (linkIndex != -1) onClicks[linkIndex]()
    }
}
