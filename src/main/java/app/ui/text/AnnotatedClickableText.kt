/*
 * Shows a string with one substring coloured, where the substring is the text of a string
 * resource.
 */
package app.ui.text

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * A text whose part named by annotatedTextRes is drawn in annotationColor; a tap on the text calls
 * onClick.
 */
@Composable
fun AnnotatedClickableText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    @StringRes annotatedTextRes: Int,
    style: TextStyle,
    annotationColor: Color,
) {
    val annotated = stringResource(annotatedTextRes)
    // The search is case-sensitive and finds the first occurrence only. It gives -1 when the
    // resource text is absent, and then nothing is coloured.
    val start = text.indexOf(annotated)
    val content = buildAnnotatedString {
        append(text)
        // For example, text "Read the terms" and annotated "terms" give start 9, so positions 9 up
        // to 14 (end exclusive) get the colour.
        if (start >= 0) addStyle(SpanStyle(color = annotationColor), start, start + annotated.length)
    }
    // The click is on the whole Text, so a tap anywhere calls onClick, not only on the coloured
    // part.
    Text(text = content, modifier = modifier.clickable(onClick = onClick), style = style)
}
