/*
 * Builds Compose pieces for a header bar that shows a logo beside a title, optionally with an edit
 * link. LogoHeaderRow lays out a fixed-height bar and draws the logo through LinkText. It then
 * shows the header as plain text, or hands it to EditHeader when an edit callback is given.
 * LinkText and LabelOrResourceText share LogoCellImageStyle for size, clip shape and border, so
 * both kinds of logo sit in the same frame. withThemeBackground puts the theme background behind
 * network images only in dark theme.
 */
package app.order.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.HorizontalSpacer
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.resources2.R
import app.ui.button.ButtonLinkStyle
import app.ui.button.defaultButtonLinkStyle
import app.ui.button.textButtonContent
import app.ui.image.NetworkImage
import app.ui.theme2.ThemeProvider

/**
 * Places the header text and an edit link in one row. The text box gets weight 1f, so it takes
 * whatever width is left by the button, which is capped at 150dp plus 16dp of padding on each
 * side. The subtitle is never drawn; it is only passed as the text's content description.
 */
@Composable
private fun EditHeader(
    text: String,
    subTitle: String?,
    onEditClick: () -> Unit,
    editButtonStyle: ButtonLinkStyle = defaultButtonLinkStyle()
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp)
        ) {
            StringText(
                text = text,
                style = ThemeProvider.currentTypography.body,
                modifier = Modifier.widthIn(max = 235.dp),
                color = ThemeProvider.currentColors.textPrimary,
                maxLines = 2,
                contentDescription = subTitle
            )
        }
        textButtonContent(
            modifier = Modifier
                .widthIn(max = 150.dp)
                .padding(horizontal = 16.dp),
            onClick = onEditClick,
            text = stringResource(R.string.history_change_cta),
            style = editButtonStyle,
        )
    }
}

@Composable
fun LogoHeaderRow(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    logoUrl: String,
    logoPlaceholderRes: Int? = null,
    header: String,
    subheader: String? = null,
    onEditButtonClick: (() -> Unit)? = null,
    style: LogoHeaderRowStyle = defaultLogoHeaderRowStyle()
) {
    // The caller's modifier is chained after the background, full width and 64dp height, so it
    // adds to those settings rather than replacing them.
    Box(
        modifier = Modifier
            .background(ThemeProvider.currentColors.appBarBackground)
            .fillMaxWidth()
            .height(64.dp)
            .then(modifier)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            LinkText(
                url = logoUrl,
                contentDescription = contentDescription,
                placeholderRes = logoPlaceholderRes,
            )

            HorizontalSpacer(12.dp)

            // With no edit callback, the header gets a fixed 235dp width. With one, EditHeader
            // caps the text at 235dp inside a weighted box so the button keeps its room.
            if (onEditButtonClick == null) {
                StringText(
                    text = header,
                    style = ThemeProvider.currentTypography.body,
                    modifier = Modifier.width(235.dp),
                    color = ThemeProvider.currentColors.textPrimary,
                    maxLines = 2,
                    contentDescription = subheader
                )
            } else {
                EditHeader(
                    text = header,
                    subTitle = subheader,
                    onEditClick = onEditButtonClick,
                    editButtonStyle = style.editButtonStyle
                )
            }
        }
    }
}

/**
 * Draws a remote image in the style's fixed frame. Unless a tint is passed, the image is tinted
 * with the theme icon color, as in LogoHeaderRow, which passes none.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    style: LogoCellImageStyle = defaultLogoCellImageStyle(),
    url: String,
    tint: Color = ThemeProvider.currentColors.icon,
    contentDescription: String? = null,
    placeholderRes: Int? = null,
) {
    // Clipping comes before the border and the background, so the dark-theme background is cut to
    // the same shape the border outlines.
    NetworkImage(
        url = url,
        modifier = modifier
            .size(style.width, style.height)
            .clip(style.shape)
            .border(
                width = style.borderWidth,
                color = style.borderColor,
                shape = style.shape
            )
            .withThemeBackground(),
        contentScale = ContentScale.Fit,
        contentDescription = contentDescription,
        tint = tint,
        placeholder = placeholderRes
    )
}

@Composable
fun LabelOrResourceText(
    style: LogoCellImageStyle = defaultLogoCellImageStyle(),
    url: String?,
    iconRes: Int? = null,
    placeholderRes: Int = R.drawable.logo_placeholder
) {
    when {
        // A URL wins even when iconRes is also set. The image keeps its own colors because the
        // tint is Unspecified.
        url != null -> LinkText(
            style = style,
            url = url,
            tint = Color.Unspecified,
            placeholderRes = placeholderRes
        )

        // Without an image url, the icon resource is drawn, falling back to the placeholder
        else -> ResourceIconWithLabel(
            iconRes = iconRes ?: placeholderRes,
            modifier = Modifier
                .size(style.width, style.height)
                .clip(style.shape)
                .border(
                    width = style.borderWidth,
                    color = style.borderColor,
                    shape = style.shape
                ),
            tint = Color.Unspecified,
        )
    }
}

// Adds the theme background only while the system is in dark theme
fun Modifier.withThemeBackground(): Modifier = composed {
    // isSystemInDarkTheme is a composable call, which is why the modifier is built inside
    // composed. The theme is read each time the modified element composes.
    if (isSystemInDarkTheme()) {
        background(ThemeProvider.currentColors.background)
    } else {
        // Returning the receiver adds no modifier, so in light theme the image gets no background.
        this
    }
}
