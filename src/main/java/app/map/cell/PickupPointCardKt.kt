/*
 * Draws one pickup point as a tappable card in a list. It shows the point's name, address, phone
 * and optional distance, and once the card is selected it also shows opening hours and a
 * show-on-map button. mapPointCard reads the point's status to decide whether taps count, then
 * hands everything to expandableSection. expandableSection lays out an optional radio control
 * beside a column that always composes the details and adds the expanded content only while
 * selected. A temporarily deactivated point still gets a card, but row taps are ignored, its
 * header uses the secondary colour and a deactivation notice is shown.
 */
package app.map.cell

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.map.screen.MapPoint
import app.map.screen.OpeningHoursSection
import app.map.screen.PhoneNumberRow
import app.media.ResourceIcon
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.button.SelectionRadioButton
import app.ui.button.selectionRadioButtonColors
import app.ui.button.TextButtons as textButtonWithDefaults
import app.ui.textfield.drawUnavailabilityMessage
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication as appClickable
import app.ui.util.buildText
import app.ui.util.joinLines
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CoreOpeningHours
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointAddress
import com.prirovan.core.data.CorePickupPointStatus
import com.prirovan.core.data.CorePickupPointSubtype
import com.prirovan.core.data.CorePickupPointType

/**
 * Fixed active STORE point at hard-coded coordinates, with a full address, a phone number, three
 * opening-hours strings and a null last field.
 */
private val samplePoint = MapPoint(
    CorePickupPoint(
        "12345",
        "Sample Store Shopping Centre",
        CorePickupPointType.STORE,
        CorePickupPointSubtype.UNKNOWN,
        CoreCoordinates(52.229981, 21.001985),
        CorePickupPointAddress(
            "Sample Store Shopping Centre",
            "ul. Sample 1",
            "00-000",
            "Sample City",
            null,
            "123123123",
            null,
            "PL"
        ),
        CoreOpeningHours(
            "09:00 - 22:00",
            "09:00 - 22:00",
            "10:00 - 21:00"
        ),
        CorePickupPointStatus.ACTIVE,
        null
    )
)

/**
 * The whole row is the click target, but a row click reaches onClick only while enabled is true.
 * Which body appears depends on selected, not on state; state only chooses the kind of selection
 * control, and only when expandable is true.
 */
@Composable
private fun expandableSection(
    expandable: Boolean,
    collapsedBody: @Composable () -> Unit,
    expandedBody: @Composable () -> Unit,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    state: ExpandableState = rememberExpandableState()
) {
    // Collapsed cards shorter than 134dp are stretched to that height. animateContentSize, applied
    // last, animates the height change when expandedBody appears or disappears.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 134.dp)
            .fillMaxWidth()
            .appClickable(onClick = { if (enabled) onClick() })
            .padding(16.dp)
            .animateContentSize()
    ) {
        // The control and its 16dp gap exist only for expandable sections, so cards without them
        // start their text right at the 16dp padding.
        if (expandable) {
            // The selection control is drawn according to the section state
            when (state) {
                is ExpandableState.Radio -> SelectionRadioButton(
                    selected = selected,
                    onClick = onClick,
                    colors = selectionRadioButtonColors(),
                    enabled = enabled
                )
            }
            SpacerWidth(16.dp)
        }
        Column {
            collapsedBody()
            // For a selected store card this stacks the details, then the opening hours, spacer
            // and map button from mapPointCard's expandedBody.
            if (selected) {
                expandedBody()
            }
        }
    }
}

/**
 * Details of a pickup point: name, address, phone number, optional distance and an expand indicator.
 * @param header Pickup point header.
 * @param distance Pickup point distance, not shown when null.
 * @param address Pickup point address.
 * @param style set of colors for the details.
 */
@Composable
private fun pickupPointDetails(
    header: String,
    distance: Float?,
    isStore: Boolean,
    address: CorePickupPointAddress,
    selected: Boolean = true,
    style: MapPointAddressCellStyle = defaultMapPointAddressCellStyle()
) {
    // weight(1f) gives the text column all remaining width, so the optional 64dp distance label
    // and the 16dp icon keep fixed space at the right edge.
    Row(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.weight(1f)) {
            StringText(
                text = header,
                style = ThemeProvider.currentTypography.subtitle,
                color = if (selected) {
                    // mapPointCard passes the active-status check as selected, so an active point
                    // gets the primary colour and a deactivated one the secondary colour.
                    ThemeProvider.currentColors.primary
                } else {
                    ThemeProvider.currentColors.secondary
                },
                testTag = "pickupPointNameLabel"
            )
            SpacerHeight(8.dp)
            StringText(
                text = address.streetWithNumber,
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.secondary,
                testTag = "pickupPointStreetWithNumberLabel"
            )
            StringText(
                text = buildText {
                    // Postcode and city are combined by joinLines inside buildText into one text
                    // element rather than two labels.
                    joinLines(
                        address.postcode,
                        address.city
                    )
                },
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.secondary,
                testTag = "pickupPointPostalWithCityLabel"
            )
            PhoneNumberRow(address.phoneNumber)
            // With mapPointCard's arguments, selected is false only for status
            // TEMPORARILY_DEACTIVATED, so the notice appears just for such points.
            if (!selected) {
                SpacerHeight(8.dp)
                drawUnavailabilityMessage(
                    text = stringResource(ResourceIds.pickupPointDeactivated),
                    color = style.bannerNoteTextColor,
                    icon = DrawableIds.icDeactivated
                )
            }
        }
        // A null distance drops the label entirely, leaving the icon directly beside the text
        // column; otherwise the value is formatted through the distanceFormat string resource.
        if (distance != null) {
            StringText(
                text = stringResource(ResourceIds.distanceFormat, distance),
                style = ThemeProvider.currentTypography.caption,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .width(64.dp),
                color = style.distanceTextColor,
                textAlign = TextAlign.End,
                testTag = "pickupPointDistanceLabel"
            )
        }
        // mapPointCard sets isStore to the card's selection, so a selected card shows icCollapse
        // and an unselected one shows icExpand.
        ResourceIcon(
            iconRes = if (isStore) DrawableIds.icCollapse else DrawableIds.icExpand,
            modifier = Modifier
                .padding(start = 8.dp, end = 2.dp)
                .size(16.dp),
            tint = style.expandArrowColor
        )
    }
}

/**
 * A card that represents a pickup point.
 */
@Composable
public fun mapPointCard(
    isStore: Boolean,
    mapPoint: MapPoint,

    selected: Boolean,

    distance: Float?,

    onSelect: () -> Unit,

    showOnMap: (MapPoint) -> Unit
) {
    // Only TEMPORARILY_DEACTIVATED disables the card; every other status value leaves it enabled.
    val enabled = mapPoint.corePoint.status != CorePickupPointStatus.TEMPORARILY_DEACTIVATED

    // expandable comes from isStore, so only store cards get the radio control. The card's
    // selection drives both the expanded body and, through pickupPointDetails' isStore parameter,
    // the arrow icon. The active check goes in as that function's selected.
    expandableSection(
        expandable = isStore,
        collapsedBody = {
            pickupPointDetails(
                header = mapPoint.corePoint.address.name,
                distance = distance,
                isStore = selected,
                address = mapPoint.corePoint.address,
                selected = mapPoint.corePoint.status != CorePickupPointStatus.TEMPORARILY_DEACTIVATED
            )
        },
        expandedBody = {
            openingHours(mapPoint)
            SpacerHeight(8.dp)
            showOnMapButton { showOnMap(mapPoint) }
        },
        selected = selected,
        enabled = enabled,
        onClick = onSelect
    )
}

@Composable
private fun openingHours(
    mapPoint: MapPoint
) {
    val hours = mapPoint.corePoint.openings
    // When openings is null, neither the 16dp spacer nor the section is drawn, so the 8dp spacer
    // before the map button follows the details directly.
    if (hours != null) {
        SpacerHeight(16.dp)
        OpeningHoursSection(hours)
    }
}

@Composable
private fun showOnMapButton(
    showOnMap: () -> Unit
) {
    // Tapping this button calls the lambda that mapPointCard binds to showOnMap(mapPoint),
    // separately from the card's own onSelect.
    val text = stringResource(ResourceIds.showOnMap)
    val icon = DrawableIds.icMap
    val color = ThemeProvider.currentColors.primary

    textButtonWithDefaults(
        onClick = showOnMap,
        text = text,
        iconRes = icon,
        testTag = "showOnMapButton",
        color = color
    )
}
