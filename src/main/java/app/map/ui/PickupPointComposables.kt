/*
 * Renders the details of one pickup point inside a bottom sheet and wires its confirm action back
 * to the caller. pickupPointDetailsLayout lays out distance, name, address, phone, a deactivation
 * banner, opening hours and a select control, each conditional on the point's data.
 * pickupPointCard wraps that layout in a rounded sheet and turns a confirm into navigateBack with
 * the chosen point as the result. pushPickupPointDestination is the entry path that opens this
 * sheet by building its route from the same three values.
 */
package app.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map.screen.OpeningHoursSection
import app.map.screen.PhoneNumberRow
import app.map.screen.PickupMarker
import app.media.SpacerHeight
import app.media.StringText
import app.navigation.MapPointInfoSheetDestination
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.layout.FillBox
import app.ui.textfield.drawUnavailabilityMessage
import app.ui.theme2.ThemeProvider
import app.ui.util.buildText as description
import app.ui.util.joinLines
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointStatus
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
private fun pickupPointDetailsLayout(
    mapPoint: CorePickupPoint,
    distance: Float?,
    isSelectablePoint: Boolean,
    onConfirmShippingMapPoint: (CorePickupPoint) -> Unit,
    style: MapPointInfoSheetStyle = mapPointInfoSheetStyleDefaults()
) {
    // The distance line and its 8.dp gap appear only when a distance is known; with null the sheet
    // starts directly at the name.
    distance?.let { dist ->
        StringText(
            text = stringResource(ResourceIds.distanceFormat, dist),
            style = style.distanceTextStyle,
            color = style.distanceTextColor,
            testTag = "distanceLabel"
        )
        SpacerHeight(8.dp)
    }
    StringText(
        text = mapPoint.address.name,
        style = ThemeProvider.getExtras().nameStyle,
        color = ThemeProvider.getColors().primary,
        testTag = "nameLabel"
    )
    SpacerHeight(8.dp)
    StringText(
        text = mapPoint.address.streetWithNumber,
        style = ThemeProvider.getExtras().addressStyle,
        color = ThemeProvider.getColors().secondary,
        testTag = "addressLabel"
    )
    // This gap comes from the style, not a fixed dp, so it can be tuned per sheet style without
    // touching the other spacers.
    SpacerHeight(style.addressVerticalSpacing)
    StringText(
        text = description { joinLines(mapPoint.address.postcode, mapPoint.address.city) },
        style = ThemeProvider.getExtras().addressStyle,
        color = ThemeProvider.getColors().secondary,
        testTag = "addressLabel"
    )
    PhoneNumberRow(mapPoint.address.phoneNumber)
    // Only TEMPORARILY_DEACTIVATED gets the banner; any other non-active status shows neither the
    // banner nor the select control below.
    if (mapPoint.status == CorePickupPointStatus.TEMPORARILY_DEACTIVATED) {
        SpacerHeight(8.dp)
        drawUnavailabilityMessage(
            text = stringResource(ResourceIds.temporarilyDeactivated),
            contentColor = style.bannerNoteStyle.textColor,
            borderColor = ColorConstants.bannerBorder,
            start = style.bannerNoteStyle.horizontalInnerPadding,
            vertical = style.bannerNoteStyle.verticalInnerPadding,
            bgColor = style.bannerNoteStyle.backgroundColor
        )
    }
    SpacerHeight(16.dp)
    // Points without opening hours skip both the section and its trailing spacer, so no extra
    // 16.dp gap is left.
    mapPoint.openings?.let { op ->
        OpeningHoursSection(op)
        SpacerHeight(16.dp)
    }
    // Both conditions must hold: with isSelectablePoint true but status TEMPORARILY_DEACTIVATED,
    // the banner shows and no select control is drawn, so a deactivated point can never be
    // confirmed.
    if (isSelectablePoint && mapPoint.status == CorePickupPointStatus.ACTIVE) {
        FillBox()
        SpacerHeight(16.dp)
        PickupMarker(mapPoint = mapPoint, onClick = onConfirmShippingMapPoint)
    }
}

@Composable
fun pickupPointCard(
    mapPoint: CorePickupPoint,
    distance: Float?,
    isSelectablePoint: Boolean = false,
    resultPusher: ResultBackNavigator<CorePickupPoint>
) {
    // The confirm lambda pops this sheet and hands the tapped point to whichever screen registered
    // for a CorePickupPoint result.
    SheetContainer(shape = 16.dp) {
        pickupPointDetailsLayout(
            mapPoint = mapPoint,
            distance = distance,
            isSelectablePoint = isSelectablePoint,
            onConfirmShippingMapPoint = { resultPusher.navigateBack(result = it) }
        )
    }
}

/**
 * The three arguments go into the route, so the destination must accept exactly this point,
 * distance and selectable flag.
 */
fun DestinationsNavigator.pushPickupPointDestination(
    mapPoint: CorePickupPoint,
    distance: Float?,
    isSelectablePoint: Boolean
) {
    navigate(
        MapPointInfoSheetDestination.asRoute(
            mapPoint,
            distance,
            isSelectablePoint
        )
    )
}
