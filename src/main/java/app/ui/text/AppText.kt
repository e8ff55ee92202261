/*
 * Resolves a string resource and draws it with Material's Text, passing the styling straight
 * through.
 */
package app.ui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * The string resource [textRes] in the given style and colour.
 */
@Composable
fun AppText(
    textRes: Int,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    // Color.Unspecified lets Text take the colour from style, then from the local content colour.
    // maxLines of Int.MAX_VALUE sets no limit, and a null textAlign keeps the style's alignment.
    Text(
        text = stringResource(textRes),
        modifier = modifier,
        color = color,
        style = style,
        maxLines = maxLines,
        textAlign = textAlign,
    )
}
