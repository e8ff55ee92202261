/*
 * Renders a card of optional sections stacked in one column: a title, a description, an outlined
 * action button and a pressable link. Each section appears only when its text is non-null, and the
 * order is always title, description, button, link. Colours, shape and text styles default from
 * ThemeProvider, and each call can override them.
 */
package app.ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.presentation.utils.applyIf
import app.ui.button.TextButtons
import app.ui.text.PressableText
import app.ui.theme2.ThemeProvider
import app.ui.theme2.accentColor
import app.ui.theme2.currentExtras

/**
 * Every parameter has a default, so a call with no arguments draws an empty padded surface. The
 * button background defaults to backgroundColor, so overriding only backgroundColor recolours the
 * button too.
 */
@Composable
fun TextField(
    title: String? = null,
    titleTestTag: String? = null,
    isTitleLarge: Boolean = false,
    buttonText: String? = null,
    buttonTestTag: String? = null,
    buttonEnabled: Boolean = true,
    buttonLoading: Boolean = false,
    onButtonClick: () -> Unit = {},
    description: String? = null,
    descriptionStyle: TextStyle = ThemeProvider.typography.body,
    linkIconRes: Int = -1,
    linkText: String? = null,
    linkColor: Color = accentColor,
    linkTestTag: String? = null,
    onLinkClick: (() -> Unit)? = null,
    backgroundColor: Color = ThemeProvider.currentColors.surfaceColor,
    buttonBackgroundColor: Color = backgroundColor,
    buttonContentColor: Color = ThemeProvider.colors.textPrimary,
    buttonBorderColor: Color? = null,
    textColor: Color = ThemeProvider.colors.textPrimary,
    shape: Shape = currentExtras().shape,
) {
    // The first padding comes before background, so its 16dp stays outside the card as a margin.
    // The padding after fillMaxWidth sits inside the card. The inner vertical padding is 20dp when
    // a title is present and 16dp otherwise.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(backgroundColor, shape)
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = if (title != null) 20.dp else 16.dp),
    ) {
        if (title != null) {
            StringText(
                text = title,
                style = if (isTitleLarge) ThemeProvider.typography.titleLarge else ThemeProvider.typography.title,
                color = textColor,
                testTag = titleTestTag,
            )
        }
        if (description != null) {
            // The 4dp gap is only needed under a title; a description shown alone starts right at
            // the top padding.
            if (title != null) {
                SpacerHeight(4.dp)
            }
            StringText(
                text = description,
                style = descriptionStyle,
                color = textColor,
            )
        }
        if (buttonText != null) {
            // This 16dp gap is added even when no earlier section is shown, so a card with only
            // buttonText has 16dp padding plus 16dp spacer above the button.
            SpacerHeight(16.dp)
            // A null buttonBorderColor falls back to the outlined button's own border, its content colour.
            TextButtons.outlinedTextButton(
                onClick = onButtonClick,
                text = buttonText,
                enabled = buttonEnabled,
                loading = buttonLoading,
                testTag = buttonTestTag,
                bg = buttonBackgroundColor,
                fg = buttonContentColor,
                stroke = buttonBorderColor ?: buttonContentColor,
            )
        }
        // The link uses linkColor rather than textColor, and its style is always body, whatever
        // descriptionStyle is.
        if (linkText != null) {
            SpacerHeight(16.dp)
            PressableText(
                // The link is only clickable when a click handler is given
                modifier = Modifier.applyIf(onLinkClick != null) { clickable { onLinkClick?.invoke() } },
                text = linkText,
                iconRes = linkIconRes,
                color = linkColor,
                style = ThemeProvider.typography.body,
                testTag = linkTestTag,
                iconSize = 12.dp,
            )
        }
    }
}
