/*
 * Extension formatters on LocalDateTime that print the short weekday name for the locale, a comma
 * and a space, then the date formatted by a pattern. The three public functions differ only in
 * that pattern, and each builds a new DateTimeFormatter on every call before handing it to the
 * shared helper.
 */
package app.ui.util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

private fun formatWithWeekday(time: LocalDateTime, formatter: DateTimeFormatter, locale: Locale): String {
    return "${time.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)}, ${time.format(formatter)}"
}

fun LocalDateTime.formatDayMonthYear(locale: Locale = Locale.getDefault()): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy", locale)
    return formatWithWeekday(this, formatter, locale)
}

fun LocalDateTime.formatDateTime(locale: Locale = Locale.getDefault()): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", locale)
    return formatWithWeekday(this, formatter, locale)
}

fun LocalDateTime.formatDayMonth(locale: Locale = Locale.getDefault()): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM", locale)
    return formatWithWeekday(this, formatter, locale)
}
