package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A text action drawn as a link in [style]'s colour (in capitals when the style asks). */
@Composable
fun textButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    style: ButtonLinkStyle = defaultButtonLinkStyle(),
) = TextButtons(
    onClick = onClick,
    text = if (style.textAllCaps) text.uppercase() else text,
    modifier = modifier,
    color = style.contentColor,
)
