/*
 * Lets Moshi turn ISO offset timestamps into LocalDateTime values with no offset, and back, using
 * the device's offset at the moment of the call.
 */
package com.prirovan.core.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class CoreLocalDateTimeAdapter {

    @FromJson
    fun fromText(text: String): LocalDateTime? = text
        .takeIf { it.isNotBlank() }
        ?.let {
            // Blank text gives null; otherwise 10:00+02:00 shifts to 09:00 when the current offset
            // is +01:00.
            OffsetDateTime
                .parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .withOffsetSameInstant(OffsetDateTime.now().offset)
                .toLocalDateTime()
        }

    /**
     * Keeps the clock time unchanged and only appends the current offset.
     */
    @ToJson
    fun toText(dateTime: LocalDateTime): String = dateTime
        .atOffset(OffsetDateTime.now().offset)
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

}
