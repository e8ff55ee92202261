/*
 * textButtonWithDefaults picks a font for a text-style button and hands every argument to
 * IconTextButtonContent, together with SizeTokens.defaultSize. contentColor and textStyle default
 * to values read from colors, so passing another ButtonLinkStyle changes both unless they are also
 * given explicitly.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttoncontent.IconTextButtonContent
import app.ui.theme2.ThemeProvider

@Composable
fun textButtonWithDefaults(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    text: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    leadingIconDescription: String? = null,
    trailingIconDescription: String? = null,
    colors: ButtonLinkStyle = ComponentStyles.createDefaultLinkStyle(),
    contentColor: Color = colors.contentColor,
    minHeight: Dp = 40.dp,
    enabled: Boolean = true,
    textStyle: TextStyle = colors.textStyle
) {
    // With an icon, the theme's default text style is swapped for the label font
    val fontStyle = if (leadingIcon != null || trailingIcon != null) {
        // The label font replaces textStyle only when it equals the theme's current extras style,
        // so a style passed explicitly that happens to be equal to it is replaced as well.
        if (textStyle == ThemeProvider.currentExtras().textStyle) {
            ComponentStyles.createLabelFont()
        } else {
            textStyle
        }
    } else {
        textStyle
    }
    // Most arguments are passed by position and must stay in IconTextButtonContent's parameter
    // order; allCaps always comes from colors and cannot be set on its own.
    IconTextButtonContent(
        modifier,
        onClick,
        text,
        fontStyle,
        leadingIcon,
        trailingIcon,
        minHeight,
        contentColor,
        SizeTokens.defaultSize,
        leadingIconDescription,
        trailingIconDescription,
        enabled = enabled,
        allCaps = colors.textAllCaps
    )
}
