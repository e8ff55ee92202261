package app.map.screen

import androidx.annotation.StringRes

/**
 * Contains details about opening hours.
 */
internal data class OpeningHoursDetails(
    @param:StringRes val labelRes: Int,
    val openingHours: String,
    val labelTestTag: String?,
    val hoursTestTag: String?,
)
