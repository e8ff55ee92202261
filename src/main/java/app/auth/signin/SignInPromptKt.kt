/*
 * Shows a sign-in prompt inside a sheet: a description, then a filled sign-up button, then an
 * outlined sign-in button, stacked in a horizontally padded column. Callers supply the labels and
 * click callbacks. Only the description's typography comes from SignInPromptStyle; its color and
 * the buttons' look come from the theme and TextButtons.
 */
package app.auth.signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.media.SpacerHeight
import app.media.StringText
import app.sheet.SheetContainer
import app.ui.button.TextButtons
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The sign-in label and action are listed before sign-up, but the layout draws sign-up first, so
 * keep each label paired with its own action.
 */
@Composable
fun SignInPrompt(
    description: String,
    signInButtonLabel: String,
    signUpButtonLabel: String,
    signInButtonAction: () -> Unit,
    signUpButtonAction: () -> Unit,
    style: SignInPromptStyle = signInPromptStyle(),
) {
    SheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The color comes from the theme's secondaryText, not from the style.
            StringText(
                text = description,
                style = style.textStyle,
                modifier = Modifier.withOptionalTestTag(tag = "descriptionLabel"),
                color = ThemeProvider.currentColors.secondaryText,
                textAlign = TextAlign.Center,
            )

            SpacerHeight(height = 24.dp)

            TextButtons.filledButton(
                modifier = Modifier.withOptionalTestTag(tag = "signUpButton"),
                text = signUpButtonLabel,
                onClick = signUpButtonAction,
            )

            SpacerHeight(height = 8.dp)

            TextButtons.outlinedTextButton(
                modifier = Modifier.withOptionalTestTag(tag = "signInButton"),
                text = signInButtonLabel,
                onClick = signInButtonAction,
            )
        }
    }
}

/** The prompt's description text style. */
data class SignInPromptStyle(val textStyle: TextStyle)

/**
 * Marked composable because it reads the current theme's typography; it runs as SignInPrompt's
 * default argument.
 */
@Composable
fun signInPromptStyle() = SignInPromptStyle(ThemeProvider.currentTypography.body)
