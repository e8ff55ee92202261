/*
 * Maps LocalDateTime to and from ISO text with an offset for Moshi, using the system zone's
 * current offset in both directions.
 */
package com.weltetro.storage.api.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {

    /**
     * Input without an offset fails to parse, and the offset it carries is converted away before
     * being dropped.
     */
    @FromJson
    fun fromText(text: String) = OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
        .withOffsetSameInstant(OffsetDateTime.now().offset)
        .toLocalDateTime()

    @ToJson
    fun toText(dateTime: LocalDateTime) = dateTime.atOffset(OffsetDateTime.now().offset)
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
}
