/*
 * Renders a clickable pickup-point row: a panel with a title, a subtitle of up to two lines and an
 * icon, then a dimmed URL-loaded animation with a count badge. Colors and text styles come from
 * ThemeProvider; the panel background comes from style.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkbox.numberLabel
import app.media.LottieFromUrl
import app.media.SpacerHeight
import app.media.StringText
import app.media.ResourceIconWithLabel as TintedIcon
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.util.clickableWithIndication as appClickable
import app.ui.theme2.ThemeProvider
import app.ui.theme3.currentThemeColors

@Composable
fun PickupPointItem(
    url: String?,
    count: Int,
    onClick: () -> Unit,
    style: OrderShortenedBoxStyle = currentThemeColors(),
) {

    val colors = ThemeProvider.currentColors
    val extras = ThemeProvider.currentTextStyles

    // Padding precedes the click modifier, so the 16dp side margins are not tappable; the rest of
    // the row, animation included, calls onClick.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .appClickable(onClick = onClick)
    ) {

        // Weighted with fill = false, it is measured after the animation box, so the 72dp
        // animation always fits and this panel takes at most the remaining width.
        Row(
            modifier = Modifier
                .height(96.dp)
                .background(style.backgroundColor)
                .weight(1f, fill = false)
        ) {

            // Of the 96dp height, 20dp top and bottom padding leave 56dp for title, spacer and
            // subtitle; the weight lets the icon box keep its 48dp.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 20.dp, bottom = 20.dp)
                    .weight(1f, fill = false)
            ) {

                StringText(
                    text = stringResource(ResourceIds.shortenedBoxTitle),
                    style = extras.title,
                    color = colors.primary
                )

                SpacerHeight(4.dp)

                StringText(
                    text = stringResource(ResourceIds.shortenedBoxSubtitle),
                    style = extras.subtitle,
                    color = colors.primary,
                    maxLines = 2
                )
            }

            // Sits at the panel's top end, because Row aligns its children to the top by default.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(40.dp),
                contentAlignment = Alignment.Center
            ) {

                TintedIcon(
                    DrawableIds.shortenedBoxIcon,
                    tint = colors.primary
                )
            }
        }

        Box {

            LottieFromUrl(
                url = url,
                modifier = Modifier
                    .alpha(0.5f)
                    .size(72.dp, 96.dp),
                backgroundColor = colors.placeholder
            )

            // The badge shows only for two or more; a count of 1 or less leaves the animation
            // alone.
            if (count > 1) {

                numberLabel(
                    count = count,
                    prefix = "+",
                    suffix = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp)
                )
            }
        }
    }
}
