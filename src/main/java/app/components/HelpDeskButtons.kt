package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import app.ui.theme2.inputFieldStyle
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage
import rows.SubtitledTextRow

/**
 * A help-desk row drawn as optionButton draws its rows: the image at [imgUrl] (none when null),
 * the label and the end icon (tagged [arrowRightTestTag]); a tap anywhere on the row calls [onAction].
 */
@Composable
fun sectionButton(
    labelKey: String,
    imgUrl: String?,
    onAction: () -> Unit,
    testTag: String,
    labelTestTag: String,
    arrowRightTestTag: String? = null,
    itemImageTestTag: String? = null,
) = SubtitledTextRow(
    text = labelKey,
    textColor = ThemeProvider.currentColors.primaryText,
    style = inputFieldStyle.textStyle,
    endIcon = inputFieldStyle.endIcon,
    endIconColor = inputFieldStyle.endIconTintColor,
    shouldApplyFixedPadding = true,
    padding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
    testTag = testTag,
    labelTestTag = labelTestTag,
    rightImageTestTag = arrowRightTestTag,
    rightImage = imgUrl?.let {
        { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(24.dp).withOptionalTestTag(itemImageTestTag)) }
    },
    onClick = onAction,
)
