/*
 * Compose rows and cards that show an order's details. Each one lays out its texts in a column
 * that takes the row's spare width. Three of them can end in the same private change link, which
 * always shows the history_change_cta string in the theme's primary colour. The OrderInfoCell
 * overloads differ only by their parameters: a title over a value, a title over a product list, or
 * a card with a logo and an optional link.
 */
package cells

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.ui.image.NetworkImage
import app.ui.theme2.ThemeProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.prirovan.app.R
import com.prirovan.core.data.CoreOrderDetailsItem

/** A header with a small label above it, its description below and, when [onEditClick] is set, a change link. */
@Composable
fun EditHeader(title: String, label: Int, description: String, onEditClick: (() -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the change link leaves, so a long title
        // wraps instead of pushing the link off the row.
        Column(modifier = Modifier.weight(1f)) {
            // label is a string resource id resolved here, while title and description arrive as
            // ready text.
            StringText(text = stringResource(label), style = ThemeProvider.typography.bodySmall, color = ThemeProvider.currentColors.textSecondary)
            SpacerHeight(4.dp)
            StringText(text = title, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textPrimary)
            // The description is skipped when empty or when it exactly equals the title, so title
            // "Home delivery" with description "Home delivery" draws one line; the comparison is
            // case-sensitive.
            if (description.isNotEmpty() && description != title) {
                StringText(text = description, style = ThemeProvider.typography.bodySmall, color = ThemeProvider.currentColors.textSecondary)
            }
        }
        // A null onEditClick hides the link, which leaves nothing in the row clickable.
        if (onEditClick != null) ChangeLink(stringResource(R.string.history_change_cta), onEditClick)
    }
}

/** A title over its value; an editable cell opens [onClick] through its change link. */
@Composable
fun OrderInfoCell(
    title: String,
    value: String,
    isEditable: Boolean = false,
    onClick: () -> Unit = {},
    titleTag: String? = null,
    textTag: String? = null,
) {
    // Same row layout as EditHeader, but the title is the small secondary line and value is the
    // main one.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            // titleTag and textTag let tests find the two texts separately.
            StringText(text = title, style = ThemeProvider.typography.bodySmall, color = ThemeProvider.currentColors.textSecondary, testTag = titleTag)
            SpacerHeight(4.dp)
            StringText(text = value, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textPrimary, testTag = textTag)
        }
        // Only isEditable decides whether the link shows; with the default onClick of {}, an
        // editable cell shows a link whose tap does nothing.
        if (isEditable) ChangeLink(stringResource(R.string.history_change_cta), onClick)
    }
}

/** A store order's info card: its title over the names of the products bought, on the [bg] color. */
@Composable
fun OrderInfoCell(title: String, body: List<CoreOrderDetailsItem>, bg: Int, textColor: Color, textStyle: TextStyle) {
    // The background comes before the padding, so the bg colour resource also fills the 16dp
    // margin.
    Column(modifier = Modifier.fillMaxWidth().background(colorResource(bg)).padding(16.dp)) {
        StringText(text = title, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textPrimary)
        // Draws one line per item in list order, with the product name only; an empty list leaves
        // just the title, and a repeated item shows twice.
        body.forEach { item -> StringText(text = item.product.name, style = textStyle, color = textColor) }
    }
}

/** An info card: the provider's logo, a label and details, with an optional link button below and a change link. */
@Composable
fun OrderInfoCell(
    infoLabel: String,
    infoDetails: String,
    logoUrl: String,
    backgroundColorResId: Int,
    showLinkButton: Boolean,
    linkButtonText: String,
    linkButtonTextColor: Int,
    onLinkButtonClick: () -> Unit,
    showEditButton: Boolean,
    onEditButtonClick: () -> Unit,
    labelTestTag: String?,
    editButtonKey: String?,
    linkButtonTestTag: String?,
    linkButtonPadding: Dp,
) {
    Column(modifier = Modifier.fillMaxWidth().background(colorResource(backgroundColorResId)).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty logoUrl drops the image together with its gap. The 40dp size includes the
            // 12dp end padding, so the image itself is 28dp wide.
            if (logoUrl.isNotEmpty()) NetworkImage(url = logoUrl, modifier = Modifier.size(40.dp).padding(end = 12.dp))
            Column(modifier = Modifier.weight(1f)) {
                StringText(text = infoLabel, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textPrimary, testTag = labelTestTag)
                StringText(text = infoDetails, style = ThemeProvider.typography.bodySmall, color = ThemeProvider.currentColors.textSecondary)
            }
            // editButtonKey serves as the change link's test tag.
            if (showEditButton) ChangeLink(stringResource(R.string.history_change_cta), onEditButtonClick, editButtonKey)
        }
        // linkButtonPadding is the gap above the link, and it is added only when the link shows.
        if (showLinkButton) {
            SpacerHeight(linkButtonPadding)
            // The link is plain text made clickable, coloured from the linkButtonTextColor
            // resource rather than from the theme.
            StringText(
                text = linkButtonText,
                style = ThemeProvider.typography.body,
                color = colorResource(linkButtonTextColor),
                modifier = Modifier.clickable(onClick = onLinkButtonClick),
                testTag = linkButtonTestTag,
            )
        }
    }
}

/**
 * clickable comes before the padding, so the 12dp start gap is part of the tap target too.
 */
@Composable
private fun ChangeLink(text: String, onClick: () -> Unit, testTag: String? = null) {
    StringText(
        text = text,
        style = ThemeProvider.typography.body,
        color = ThemeProvider.currentColors.primary,
        modifier = Modifier.clickable(onClick = onClick).padding(start = 12.dp),
        testTag = testTag,
    )
}
