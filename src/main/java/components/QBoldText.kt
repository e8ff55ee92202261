package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme2.ThemeProvider

/**
 * [text] in bold body type, in [textColor], or in [color] where textColor is unspecified (the
 * radio label of app/ui/button/RadioButtonComponents.kt passes the theme's primary for both).
 */
@Composable
fun QBoldText(
    text: String,
    color: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = textColor.takeOrElse { color },
        style = ThemeProvider.currentTypography.body,
        fontWeight = FontWeight.Bold,
    )
}
