/*
 * Provides three building blocks for info screens: a full-width section title strip, a titled text
 * card with optional edit and extra-button actions, and a row that pairs a remote logo with a
 * title and an edit icon. Colours and type come from ThemeProvider, except in SectionTitle, where
 * the caller passes them. Clicks go only to the callers' lambdas, and test tags are attached only
 * when given.
 */
package info

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.resources2.R
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage
import components.AppText

/**
 * A section title on a coloured strip.
 */
@Composable
fun SectionTitle(
    backgroundColor: Color,
    title: String,
    style: TextStyle,
    textColor: Color,
) {
    // The background is applied before the padding, so the colour also fills the padded area.
    AppText(
        text = title,
        style = style,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = textColor,
    )
}

/**
 * A titled block of text on the surface colour, with an optional edit icon and an optional extra
 * button under the text. An unavailable section shows its text in the error colour.
 */
@Composable
fun InfoSection(
    title: String,
    text: String,
    withEditButton: Boolean = false,
    onEditClick: () -> Unit = {},
    isAvailable: Boolean = true,
    showExtraButton: Boolean = false,
    extraButtonLabel: String? = null,
    @DrawableRes extraButtonIcon: Int? = null,
    onExtraButtonClick: () -> Unit = {},
    titleTestTag: String? = null,
    textTestTag: String? = null,
    editButtonTestTag: String? = null,
    extraButtonTestTag: String? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.colors.surface)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title takes the remaining width through weight, which pushes the edit icon to
            // the end of the row.
            AppText(
                text = title,
                style = ThemeProvider.typography.bodyBold,
                modifier = Modifier.weight(1f),
                color = ThemeProvider.colors.textHeader,
                testTag = titleTestTag,
            )
            // The edit icon is drawn only with withEditButton; without it, onEditClick is never
            // wired to anything.
            if (withEditButton) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onEditClick)
                        .withOptionalTestTag(editButtonTestTag),
                    tint = ThemeProvider.colors.textPrimary,
                )
            }
        }
        // isAvailable changes only the colour of the body text, so the title and buttons look the
        // same either way.
        AppText(
            text = text,
            style = ThemeProvider.typography.body,
            modifier = Modifier.padding(top = 8.dp),
            color = if (isAvailable) ThemeProvider.colors.textPrimary else ThemeProvider.colors.error,
            testTag = textTestTag,
        )
        // Both conditions are needed: showExtraButton with a null label shows nothing, because the
        // button would have no text.
        if (showExtraButton && extraButtonLabel != null) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable(onClick = onExtraButtonClick)
                    .withOptionalTestTag(extraButtonTestTag),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is optional, and without it the label alone forms the button. The end
                // padding sits inside the 20 dp size, so the drawn icon is 16 dp wide.
                extraButtonIcon?.let {
                    Icon(painterResource(it), null, Modifier.size(20.dp).padding(end = 4.dp))
                }
                AppText(
                    text = extraButtonLabel,
                    style = ThemeProvider.typography.bodyBold,
                    color = ThemeProvider.colors.textPrimary,
                )
            }
        }
    }
}

/**
 * The logo, the title and an edit icon in one row.
 */
@Composable
fun LogoHeaderRow(
    logoUrl: String,
    @DrawableRes iconRes: Int,
    title: String,
    onEditClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.colors.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo loads asynchronously from logoUrl into a fixed 40 dp square, with no content
        // description.
        AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        AppText(
            text = title,
            style = ThemeProvider.typography.body,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            color = ThemeProvider.colors.textPrimary,
        )
        // Unlike the edit icon in InfoSection, this icon is always shown and takes its drawable
        // from iconRes.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(onClick = onEditClick),
            tint = ThemeProvider.colors.textPrimary,
        )
    }
}
