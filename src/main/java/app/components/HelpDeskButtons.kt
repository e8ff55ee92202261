package app.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage

/**
 * A help-desk row: the image at [imgUrl] (none when null), the label and the end icon (tagged
 * [arrowRightTestTag]); a tap anywhere on the row calls [onAction].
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
) = optionButton(
    text = labelKey,
    onClick = onAction,
    testTag = testTag,
    labelTestTag = labelTestTag,
    rightImage = imgUrl?.let {
        { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(24.dp).withOptionalTestTag(itemImageTestTag)) }
    },
    rightImageTestTag = arrowRightTestTag,
)
