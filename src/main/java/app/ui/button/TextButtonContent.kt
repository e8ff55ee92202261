package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A text action drawn as a link in [style]'s colour, or [color] (in capitals when the style asks);
 * while not [enabled] it is dimmed and takes no taps.
 */
@Composable
fun textButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    style: ButtonLinkStyle = defaultButtonLinkStyle(),
    color: Color = style.contentColor,
    testTag: String? = null,
    enabled: Boolean = true,
) = TextButtons(
    onClick = { if (enabled) onClick() },
    text = if (style.textAllCaps) text.uppercase() else text,
    modifier = modifier,
    color = if (enabled) color else color.copy(alpha = 0.5f),
    testTag = testTag,
)
