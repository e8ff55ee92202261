package app.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.StringText
import app.ui.theme2.ThemeProvider

/** A [description] line with a text action [buttonText] under it; a tap on the action calls [onClick]. */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    description: String,
    buttonText: String,
    onClick: () -> Unit,
    descriptionTestTag: String? = null,
    buttonTestTag: String? = null,
) = Column(modifier) {
    StringText(
        text = description,
        style = ThemeProvider.currentTypography.body,
        color = ThemeProvider.currentColors.textSecondary,
        testTag = descriptionTestTag,
    )
    PrimaryTextButton(onClick = onClick, text = buttonText, testTag = buttonTestTag)
}
