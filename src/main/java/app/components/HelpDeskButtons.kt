/*
 * Builds help-desk rows in Compose. sectionButton turns a label and an optional image URL into a
 * call to optionButton, which draws one full-width clickable row: an optional leading image, the
 * label, and a trailing icon. Each test tag is handed to its own part of the row, so UI tests can
 * find the row, the label, the image and the icon separately.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.SpacerWidth
import app.media.StringText
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage

/**
 * A help-desk row: the image at [imgUrl] (none when null), the label and the end chevron; a tap
 * anywhere on the row calls [onAction].
 */
@Composable
fun sectionButton(
    labelKey: String,
    imgUrl: String?,
    onAction: () -> Unit,
    testTag: String? = null,
    labelTestTag: String? = null,
    arrowRightTestTag: String? = null,
    itemImageTestTag: String? = null,
) = optionButton(
    text = labelKey,
    onClick = onAction,
    testTag = testTag,
    labelTestTag = labelTestTag,
    rightImageTestTag = arrowRightTestTag,
    rightImage = imgUrl?.let {
        { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(24.dp).withOptionalTestTag(itemImageTestTag)) }
    },
)

/**
 * A help-desk row with [rightImage] (when given) before the label [text] and the end chevron.
 */
@Composable
fun optionButton(
    text: String,
    onClick: () -> Unit,
    testTag: String?,
    labelTestTag: String?,
    rightImageTestTag: String? = "optionRightImage",
    rightImage: (@Composable () -> Unit)? = null,
) {
    // The test tag and click handler come before the padding, so the whole padded area of the row
    // is tagged and takes taps, not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no image the 16 dp spacer is skipped too, so the label starts right at the row's 16
        // dp padding.
        if (rightImage != null) {
            rightImage()
            SpacerWidth(width = 16.dp)
        }
        // weight(1f) gives the label the width left after the image and icon, which keeps the icon
        // at the end.
        StringText(
            text = text,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.weight(1f),
            testTag = labelTestTag,
        )
        // rightImageTestTag tags this end icon, not the image, so sectionButton's
        // arrowRightTestTag lands here while the image gets itemImageTestTag.
        Icon(
            painter = painterResource(ColorConstants.endIcon),
            contentDescription = null,
            tint = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.withOptionalTestTag(rightImageTestTag),
        )
    }
}
