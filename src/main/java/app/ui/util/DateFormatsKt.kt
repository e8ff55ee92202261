package app.ui.util

import `j$`.time.LocalDateTime
import `j$`.time.format.DateTimeFormatter
import `j$`.time.format.TextStyle
import java.util.Locale

private fun formatWithWeekday(time: LocalDateTime, formatter: DateTimeFormatter, locale: Locale): String {
    return "${time.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)}, ${time.format(formatter)}"
}

fun LocalDateTime.formatDayMonthYear(locale: Locale = Locale.getDefault()): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy", locale)
    return formatWithWeekday(this, formatter, locale)
}

fun LocalDateTime.formatDateTime(locale: Locale = Locale.getDefault()): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy, kk:mm", locale)
    return formatWithWeekday(this, formatter, locale)
}

fun LocalDateTime.formatDayMonth(locale: Locale = Locale.getDefault()): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM", locale)
    return formatWithWeekday(this, formatter, locale)
}
