/*
 * Converts between date strings and java.time values and builds display labels in which a date is
 * followed by a localized day name. The getDayName extensions pick a string resource from the day
 * of week. The formatDateWithDay and formatDateTimeWithDay labels join a dotted date from app.core
 * with that name, lowercased. The name lookups and labels are @Composable because they call
 * stringResource, so they can only run inside a composition.
 */
package app.presentation.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.formatDateDotted
import app.core.formatDateTimeDotted
import app.resources2.ResourceIds
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Date formatting helpers.
 */
object DateFormats {

    /**
     * Date formatter with the dd-MM-yyyy pattern (e.g., "15-12-2024").
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

    /**
     * Returns null for null or empty input. Any other string must match dateFormatter exactly, or
     * LocalDate.parse throws DateTimeParseException.
     */
    fun parseDate(dateString: String?): LocalDate? {
        // For example, "15-12-2024" parses to 15 December 2024, while "2024-12-15" throws rather
        // than returning null.
        return if (dateString.isNullOrEmpty()) null else LocalDate.parse(dateString, dateFormatter)
    }

    /**
     * Get localized day name for a LocalDate.
     * Maps DayOfWeek to localized string resource.
     *
     */
    @Composable
    fun LocalDate.getDayName(): String {
        return when (dayOfWeek) {
            // A null day of week gets the Monday string.
            null, DayOfWeek.MONDAY -> stringResource(ResourceIds.day_monday)
            DayOfWeek.TUESDAY -> stringResource(ResourceIds.day_tuesday)
            DayOfWeek.WEDNESDAY -> stringResource(ResourceIds.day_wednesday)
            DayOfWeek.THURSDAY -> stringResource(ResourceIds.day_thursday)
            DayOfWeek.FRIDAY -> stringResource(ResourceIds.day_friday)
            DayOfWeek.SATURDAY -> stringResource(ResourceIds.day_saturday)
            DayOfWeek.SUNDAY -> stringResource(ResourceIds.day_sunday)
        }
    }

    /** Get localized day name for a LocalDateTime. */
    @Composable
    fun LocalDateTime.getDayName(): String {
        return when (dayOfWeek) {
            // A null day of week gets the Monday string, the same as for the LocalDate form.
            null, DayOfWeek.MONDAY -> stringResource(ResourceIds.day_monday)
            DayOfWeek.TUESDAY -> stringResource(ResourceIds.day_tuesday)
            DayOfWeek.WEDNESDAY -> stringResource(ResourceIds.day_wednesday)
            DayOfWeek.THURSDAY -> stringResource(ResourceIds.day_thursday)
            DayOfWeek.FRIDAY -> stringResource(ResourceIds.day_friday)
            DayOfWeek.SATURDAY -> stringResource(ResourceIds.day_saturday)
            DayOfWeek.SUNDAY -> stringResource(ResourceIds.day_sunday)
        }
    }

    /**
     * Format date followed by the lowercase day name in parentheses.
     */
    @Composable
    fun LocalDate.formatDateWithDay(): String {
        val dateFormatted = formatDateDotted()
        // String.lowercase() uses the root locale, not the device locale, so the result does not
        // depend on locale-specific casing rules.
        val dayName = getDayName().lowercase()
        // The result is the formatted date, a space, then the day name in parentheses. A resource
        // reading "Friday" gives "<date> (friday)".
        return "$dateFormatted ($dayName)"
    }

    /** Format date time with day of week. */
    @Composable
    fun LocalDateTime.formatDateTimeWithDay(): String {
        val dateTimeFormatted = formatDateTimeDotted()
        val dayName = getDayName().lowercase()
        // The result has the same shape as formatDateWithDay, but with the dotted date and time in
        // front.
        return "$dateTimeFormatted ($dayName)"
    }
}
