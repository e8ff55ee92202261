/*
 * Groups four row composables for product-page pickers: three overloads of renderStyledPrice, told
 * apart by their parameter lists, and renderHeaderSection. Every row spans the full width with 16
 * dp horizontal padding, and text colours come from ThemeProvider.currentColors; only the first
 * overload takes a caller colour, for its end icon. Taps go through clickableWithIndication.
 */
package app.order.cells

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cells.CellPosition
import app.media.StringText
import app.resources.R
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * Rows of the product pages' pickers and selectable list cells, in the two forms their callers use.
 */
object PdpComponents {

    /**
     * A full-width row of [text], at least [minHeight] tall, with [endIcon] in [endIconColor] at its
     * end while [isSelected]; a tap anywhere on the row calls [onClick].
     */
    @Composable
    fun renderStyledPrice(
        text: String,
        typo: TextStyle,
        endIconColor: Color,
        isSelected: Boolean,
        onClick: () -> Unit,
        @DrawableRes endIcon: Int,
        testTag: String? = null,
        accessibilityLabel: String? = null,
        minHeight: Dp = 48.dp,
    ) {
        // The test tag and, only when accessibilityLabel is non-null, a content description apply
        // to the whole row; clickable comes before padding, so the padded edges are tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .withOptionalTestTag(testTag)
                .let { row -> accessibilityLabel?.let { label -> row.semantics { contentDescription = label } } ?: row }
                .clickableWithIndication(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the icon leaves, keeping the icon at the
            // end.
            StringText(text = text, style = typo, color = ThemeProvider.currentColors.textPrimary, modifier = Modifier.weight(1f))
            // The icon is not composed while unselected, so no space is reserved for it.
            if (isSelected) {
                Icon(painter = painterResource(endIcon), contentDescription = null, tint = endIconColor)
            }
        }
    }

    /**
     * A full-width row with [text] and, while [isSelected], a check mark at its end; a tap anywhere
     * on the row calls [onClick]. A [CellPosition.TOP] cell has a divider above it.
     */
    @Composable
    fun renderStyledPrice(
        text: String,
        textStyle: TextStyle,
        position: CellPosition,
        isSelected: Boolean,
        onClick: () -> Unit,
        testTag: String? = null,
        labelTestTag: String? = null,
        rightIconTestTag: String? = null,
        minItemHeight: Dp = 48.dp,
    ) {
        // The test tag sits on the Column, so it covers the divider as well as the row.
        Column(modifier = Modifier.fillMaxWidth().withOptionalTestTag(testTag)) {
            // Only a TOP cell gets a divider; other positions draw none here.
            if (position == CellPosition.TOP) HorizontalDivider(color = ThemeProvider.currentColors.progressTrack)
            // defaultMinSize applies minItemHeight only when the incoming minimum height is zero,
            // whereas the first overload's heightIn always requests its minimum.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = minItemHeight)
                    .clickableWithIndication(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // labelTestTag targets the text alone, apart from the cell's own tag.
                StringText(
                    text = text,
                    style = textStyle,
                    color = ThemeProvider.currentColors.textPrimary,
                    modifier = Modifier.weight(1f),
                    testTag = labelTestTag,
                )
                if (isSelected) {
                    // Written in full because the imported Icon is the material one; the check
                    // drawable comes from app.resources.R.
                    androidx.compose.material3.Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        tint = ThemeProvider.currentColors.textPrimary,
                        modifier = Modifier.withOptionalTestTag(rightIconTestTag),
                    )
                }
            }
        }
    }

    /**
     * A header row: [title] (bold when [titleBold]) over [description], with [endContent] (a
     * switch, say) at its end.
     */
    @Composable
    fun renderHeaderSection(
        title: String,
        titleBold: Boolean,
        description: String,
        titleTestTag: String? = null,
        descriptionTestTag: String? = null,
        endContent: @Composable () -> Unit,
    ) {
        // The text column takes weight(1f), so endContent keeps its own width at the end and the
        // texts wrap inside what is left.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // titleBold picks between the theme's title and body typography; the description
                // always uses body in the secondary colour.
                StringText(
                    text = title,
                    style = if (titleBold) ThemeProvider.currentTypography.title else ThemeProvider.currentTypography.body,
                    color = ThemeProvider.currentColors.textPrimary,
                    testTag = titleTestTag,
                )
                StringText(text = description, style = ThemeProvider.currentTypography.body, color = ThemeProvider.currentColors.textSecondary, testTag = descriptionTestTag)
            }
            // endContent is centred vertically against the two text lines by the row's alignment.
            endContent()
        }
    }

    /**
     * [fullText] as a paragraph; while [enableSpannable], a tap on it runs [onClickSpannableAction].
     */
    @Composable
    fun renderStyledPrice(
        fullText: String,
        enableSpannable: Boolean,
        onClickSpannableAction: () -> Unit,
    ) {
        // When enableSpannable is false no clickable is added, so taps do nothing; when true, the
        // whole paragraph, not a span within it, triggers onClickSpannableAction.
        StringText(
            text = fullText,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textSecondary,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .let { if (enableSpannable) it.clickableWithIndication(onClick = onClickSpannableAction) else it },
        )
    }
}
