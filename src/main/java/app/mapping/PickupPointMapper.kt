/*
 * Converts delivery API pickup-point responses and stationary-store responses into
 * CorePickupPoint. toPickupPoint delegates to private helpers for coordinates, address, opening
 * hours and status, and passes maxLength down to the postcode. stationaryStoreToPickupPoint builds
 * the core object directly from the store's flat fields. Status strings for both go through the
 * same exact-match mapping.
 */
package app.mapping

import app.core.formatTime
import app.presentation.utils.TextTruncation.truncate

import com.weltetro.delivery.api.response.CoordinatesResponse
import com.weltetro.delivery.api.response.OpeningHoursResponse
import com.weltetro.delivery.api.response.PickupPointAddressResponse
import com.weltetro.delivery.api.response.PickupPointResponse
import com.weltetro.delivery.api.response.StationaryStoreResponse
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CoreOpeningHours
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointAddress
import com.prirovan.core.data.CorePickupPointStatus
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.toCorePickupPointTypeByCode
import com.prirovan.core.data.toCorePickupPointSubtype

import java.time.DayOfWeek

private fun CoordinatesResponse.toCoordinates() = CoreCoordinates(
    latitude = latitude.toDouble(),
    longitude = longitude.toDouble()
)

/**
 * An empty list returns null. The weekday range joins Monday's opening time with Friday's closing
 * time and ignores the days between. Saturday and Sunday are null when the list has no entry for
 * that day, and find takes the first match if a day repeats.
 */
private fun List<OpeningHoursResponse>.toOpeningHours(): CoreOpeningHours? {
    if (isEmpty()) return null
    return CoreOpeningHours(
        openHoursWeek = "${find { it.day == DayOfWeek.MONDAY }?.open?.formatTime()} - ${find { it.day == DayOfWeek.FRIDAY }?.close?.formatTime()}",
        openHoursSaturday = find { it.day == DayOfWeek.SATURDAY }?.let {
            "${it.open.formatTime()} - ${it.close.formatTime()}"
        },
        openHoursSunday = find { it.day == DayOfWeek.SUNDAY }?.let {
            "${it.open.formatTime()} - ${it.close.formatTime()}"
        }
    )
}

/**
 * maxLength is used only to truncate the postcode; stockLevel is always null and a null subtype
 * stays null.
 */
fun PickupPointResponse.toPickupPoint(maxLength: Int) = CorePickupPoint(
    pickupPointId = pickupPointId,
    apiName = address.name,
    type = type.toCorePickupPointTypeByCode(),
    subtype = subtype?.toCorePickupPointSubtype(),
    coordinates = coordinates.toCoordinates(),
    address = address.toPickupPointAddress(pickupPointId, type, additionalInfo, maxLength),
    openings = openings.toOpeningHours(),
    status = status.toPickupPointStatus(),
    stockLevel = null
)

/**
 * Stores have no pickup point id and are always typed STORE. Their opening-hour strings are copied
 * without formatting, and status comes from the pickupPoint string.
 */
fun StationaryStoreResponse.stationaryStoreToPickupPoint() = CorePickupPoint(
    pickupPointId = null,
    apiName = name,
    type = CorePickupPointType.STORE,
    subtype = null,
    coordinates = CoreCoordinates(
        latitude = lat,
        longitude = lon,
    ),
    address = CorePickupPointAddress(
        name = name,
        streetWithNumber = address,
        postcode = postcode,
        city = city,
        additionalInfo = null,
        phoneNumber = phoneNumber,
        email = email,
        countryCode = null,
    ),
    openings = CoreOpeningHours(
        openHoursWeek = openHourWeek,
        openHoursSaturday = openHourSaturday,
        openHoursSunday = openHourSunday
    ),
    status = pickupPoint.toPickupPointStatus(),
    stockLevel = null
)

/**
 * For the one type code checked here, the id is prefixed to the name, e.g. id "A12" and name
 * "Main" give "A12, Main". A null or empty phone number becomes null, and email is always null.
 */
private fun PickupPointAddressResponse.toPickupPointAddress(
    pickupPointId: String,
    type: String,
    additionalInfo: String?,
    maxLength: Int,
) = CorePickupPointAddress(
    name = if (type == "INPOST_PP") "$pickupPointId, $name" else name,
    streetWithNumber = streetWithNumber,
    postcode = postcode.truncate(maxLength),
    city = city,
    additionalInfo = additionalInfo,
    phoneNumber = phoneNumber.takeIf { !it.isNullOrEmpty() },
    email = null,
    countryCode = countryCode
)

/**
 * The match is case-sensitive, so any other string, such as "active", maps to UNKNOWN.
 */
private fun String.toPickupPointStatus() = when (this) {
    "ACTIVE" -> CorePickupPointStatus.ACTIVE
    "TEMPORARILY_DEACTIVATED" -> CorePickupPointStatus.TEMPORARILY_DEACTIVATED
    else -> CorePickupPointStatus.UNKNOWN
}
