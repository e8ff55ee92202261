/*
 * Renders an order's status block as up to three stacked label–value rows: a date row, an optional
 * secondary row, and a status row. Each row pairs a label drawn with the theme extras' labelStyle
 * and onSurfaceVariant color with a value drawn with the passed style's textStyle. Theme values
 * are read from ThemeProvider, and each text gets its own optional test tag.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.core.formatDateTimeDotted
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.order.cells.defaultColors
import app.ui.theme2.ThemeProvider
import java.time.LocalDateTime

/**
 * Of the style argument, only textStyle is read, and it is used for all three values.
 */
@Composable
fun OrderStatus(
    dateLabel: String,
    dateLabelTestTag: String? = null,
    date: LocalDateTime,
    dateTestTag: String? = null,
    statusLabel: String,
    statusLabelTestTag: String? = null,
    statusText: String,
    statusTextTestTag: String? = null,
    statusColor: Color,
    secondaryLabel: String? = null,
    secondaryLabelTestTag: String? = null,
    secondaryText: String? = null,
    secondaryTextTestTag: String? = null,
    style: OrderStatusStyle = defaultColors()
) {
    // colorPrimary2 is the current color set and supplies the surface, label and value colors;
    // colorOnSurfaceVariant is the theme extras and is used only for labelStyle.
    val colorPrimary2 = ThemeProvider.currentColors
    val colorOnSurfaceVariant = ThemeProvider.currentExtras

    // background comes before padding, so the surface color fills the 16 dp padded area as well as
    // the content.
    val colorOnPrimary2 = Modifier
        .background(colorPrimary2.surface)
        .padding(16.dp)
        .fillMaxWidth()

    Column(
        modifier = colorOnPrimary2,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            StringText(
                text = dateLabel,
                style = colorOnSurfaceVariant.labelStyle,
                color = colorPrimary2.onSurfaceVariant,
                testTag = dateLabelTestTag
            )
            // Each row puts an 8 dp gap between its label and its value.
            SpacerWidth(8.dp)
            StringText(
                text = date.formatDateTimeDotted(),
                style = style.textStyle,
                color = colorPrimary2.primary,
                testTag = dateTestTag
            )
        }

        // The secondary row appears only when both label and text are non-null; if just one is
        // given, the row and its spacer are skipped.
        if (secondaryLabel != null && secondaryText != null) {
            SpacerHeight(4.dp)
            Row {
                StringText(
                    text = secondaryLabel,
                    style = colorOnSurfaceVariant.labelStyle,
                    color = colorPrimary2.onSurfaceVariant,
                    testTag = secondaryLabelTestTag
                )
                SpacerWidth(8.dp)
                StringText(
                    text = secondaryText,
                    style = style.textStyle,
                    color = colorPrimary2.primary,
                    testTag = secondaryTextTestTag
                )
            }
        }

        // This spacer is always drawn, so the status row sits 4 dp below whichever row comes
        // before it.
        SpacerHeight(4.dp)
        Row {
            StringText(
                text = statusLabel,
                style = colorOnSurfaceVariant.labelStyle,
                color = colorPrimary2.onSurfaceVariant,
                testTag = statusLabelTestTag
            )
            SpacerWidth(8.dp)
            // The status value takes the caller's statusColor rather than colorPrimary2.primary,
            // so its color can follow the order state.
            StringText(
                text = statusText,
                style = style.textStyle,
                color = statusColor,
                testTag = statusTextTestTag
            )
        }
    }
}
