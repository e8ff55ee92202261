/*
 * Formatting and time-comparison helpers for java.time values; the patterns use the default
 * locale, so month names in formatDateLong follow it.
 */
package app.core

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

fun LocalDateTime.formatDateLong(): String {
    val date = DateTimeFormatter.ofPattern("dd MMMM yyyy")
    return this.format(date)
}

fun LocalDateTime.formatDateTimeDotted(): String {
    val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    return this.format(date)
}

fun LocalTime.formatTime(): String {
    val date = DateTimeFormatter.ofPattern("HH:mm")
    return this.format(date)
}

fun LocalDate.formatDateDotted(): String {
    val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    return this.format(date)
}

/**
 * A null time is not in the past; a time equal to now counts as past.
 */
fun isInPast(time: LocalDateTime?) = time?.let { !time.isAfter(LocalDateTime.now()) } ?: false

// A missing time counts as expired.
fun isExpiredAfterSeconds(time: LocalDateTime?, seconds: Long) = time?.let {
    // For time 10:00, seconds 60 and now 10:02, 10:01 is before now, so this gives false and the
    // function returns true (expired).
    it.plusSeconds(seconds)?.isBefore(LocalDateTime.now()) == false
} != true
