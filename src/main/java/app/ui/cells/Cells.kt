/*
 * Builds two full-width list rows, each at least 56 dp tall, with a text part that takes the free
 * width and an item pinned at the end. ArrowCell is always clickable, subject to enabled, and
 * tints its icon with the colour it is given. DescriptionCell stacks two texts and becomes
 * clickable only when a handler is passed. Both take their text colours and style from
 * ThemeProvider.
 */
package app.ui.cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * A row with [label] and the [icon] (an arrow) in [imageTint] at its end; a tap calls [onClick]
 * while [enabled].
 */
@Composable
fun ArrowCell(
    label: String,
    implementId: String? = null,
    imageImplementId: String? = null,
    labelImplementId: String? = null,
    imageTint: Color,
    icon: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Test tag and tap handling come before the padding, so they cover the whole row, including
    // the 16 dp side strips.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .withOptionalTestTag(implementId)
            .clickableWithIndication(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the icon leaves, so a long label cannot push
        // the icon off the end.
        StringText(
            text = label,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.weight(1f),
            testTag = labelImplementId,
        )
        // A null content description leaves the icon out of accessibility, so only the label is
        // announced.
        Icon(painterResource(icon), null, Modifier.size(24.dp).withOptionalTestTag(imageImplementId), tint = imageTint)
    }
}

/**
 * A row with [label] over its [description], and at its end either [endContent] or the [icon]; a
 * tap calls [onClick] when given and [enabled].
 */
@Composable
fun DescriptionCell(
    label: String,
    description: String,
    implementId: String? = null,
    descriptionLabelImplementId: String? = null,
    icon: Int? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
) {
    // With onClick null the row gets no tap handling, and enabled then has no effect.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .withOptionalTestTag(implementId)
            .let { row -> onClick?.let { row.clickableWithIndication(enabled = enabled, onClick = it) } ?: row }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted column takes the free width, so the end item keeps its natural size.
        Column(Modifier.weight(1f)) {
            StringText(text = label, style = ThemeProvider.currentTypography.body, color = ThemeProvider.currentColors.textPrimary)
            // Only the description gets a test tag; the label above has none.
            StringText(
                text = description,
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.textSecondary,
                testTag = descriptionLabelImplementId,
            )
        }
        when {
            // endContent wins when both it and icon are given; with neither, the row ends with the
            // texts.
            endContent != null -> endContent()
            // The tint is fixed to textPrimary, unlike ArrowCell, which takes a tint.
            icon != null -> Icon(painterResource(icon), null, Modifier.size(24.dp), tint = ThemeProvider.currentColors.textPrimary)
        }
    }
}
