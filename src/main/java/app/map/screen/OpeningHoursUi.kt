/*
 * Renders pickup-point details in Compose: a titled opening-hours table, a tappable phone number
 * that opens the dialer, and a button for choosing a point. OpeningHoursSection collects whichever
 * of the weekday, Saturday and Sunday hours are present into one list. It then lays out labels and
 * hours as two parallel columns that match up by index. PhoneNumberRow formats the number for the
 * market country and draws nothing when the number is absent.
 */
package app.map.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.dialPhone
import app.core.marketCountry
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringResourceText
import app.media.StringText
import app.resources2.ColorConstants
import app.resources2.R
import app.ui.button.LoadingButton
import app.ui.button.TextButtons as TextButton
import app.ui.theme2.AppTheme
import app.ui.theme2.PhoneNumberCellStyle
import app.ui.theme2.tertiaryTextStyle
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreOpeningHours
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointStatus
import phone.format.PhoneFormatType
import phone.format.formatPhoneNumber

/**
 * Opening hours section.
 */
@Composable
fun OpeningHoursSection(
    openings: CoreOpeningHours,
    style: OpeningHoursStyle = defaultOpeningHoursStyle(),
) {
    StringResourceText(
        resId = R.string.opening_hours,
        style = AppTheme.typography.heading,
        color = AppTheme.colors.textPrimary,
        testTag = "openingHoursTitleLabel",
    )

    SpacerHeight(style.titleBottomSpacing)

    // Rebuilt on every recomposition; it holds only the days whose hours are non-null, always in
    // weekday, Saturday, Sunday order.
    val openingHoursDetails = mutableListOf<OpeningHoursDetails>()

    // A null day is skipped entirely, so neither its label nor its hours appear; with only weekday
    // and Sunday hours, for example, the list has two entries and Saturday is absent from both
    // columns.
    openings.openHoursWeek?.let {
        openingHoursDetails.add(
            OpeningHoursDetails(
                R.string.weekdays,
                it,
                labelTestTag = "weekdaysLabel",
                hoursTestTag = "weekdaysHoursLabel"
            )
        )
    }

    openings.openHoursSaturday?.let {
        openingHoursDetails.add(
            OpeningHoursDetails(
                R.string.saturday,
                it,
                labelTestTag = "saturdayLabel",
                hoursTestTag = "saturdayHoursLabel"
            )
        )
    }

    openings.openHoursSunday?.let {
        openingHoursDetails.add(
            OpeningHoursDetails(
                R.string.sunday,
                it,
                labelTestTag = "sundayLabel",
                hoursTestTag = "sundayHoursLabel"
            )
        )
    }

    // Both columns walk the same list with the same 2.dp spacing and body style, so the i-th label
    // sits beside the i-th hours text.
    Row {
        // Labels
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            openingHoursDetails.forEach {
                StringText(
                    text = stringResource(id = it.labelRes),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                    testTag = null,
                )
            }
        }

        SpacerWidth(16.dp)

        // Hours
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            openingHoursDetails.forEach {
                StringText(
                    text = it.openingHours,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                    testTag = null,
                )
            }
        }
    }
}

/**
 * A row that shows a formatted [phoneNumber] that when clicked opens the dialer.
 */
@Composable
fun PhoneNumberRow(
    phoneNumber: String?,
    style: PhoneNumberCellStyle = tertiaryTextStyle,
) {
    // Null or empty numbers render nothing, and this early return lets phoneNumber be used as
    // non-null below.
    if (phoneNumber.isNullOrEmpty()) {
        return
    }

    val context = LocalContext.current
    // Read once and kept across recompositions; it supplies the region for national-format display
    // of the number.
    val marketISO = remember { context.marketCountry }

    // The click dials the raw string, while the label shows the formatted version.
    TextButton(
        modifier = Modifier.withOptionalTestTag("phoneNumberLabel"),
        onClick = { context.dialPhone(phoneNumber) },
        text = phoneNumber.formatPhoneNumber(
            region = marketISO,
            formatType = PhoneFormatType.NATIONAL
        ),
        color = colorResource(ColorConstants.accent),
    )
}

/**
 * Button that passes [mapPoint] to [onClick]; disabled while the point is temporarily deactivated.
 */
@Composable
fun PickupMarker(
    modifier: Modifier = Modifier,
    mapPoint: CorePickupPoint,
    onClick: (CorePickupPoint) -> Unit,
) {
    // Only the TEMPORARILY_DEACTIVATED status disables the button; any other status leaves it
    // clickable, and a click hands back the same point it was given.
    LoadingButton(
        modifier = modifier,
        onClick = { onClick(mapPoint) },
        text = stringResource(id = R.string.select_pickup_point),
        enabled = mapPoint.status != CorePickupPointStatus.TEMPORARILY_DEACTIVATED
    )
}
