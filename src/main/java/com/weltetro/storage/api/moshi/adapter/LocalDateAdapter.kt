/*
 * Converts LocalDate values to and from ISO yyyy-MM-dd JSON strings for Moshi through annotated
 * methods.
 */
package com.weltetro.storage.api.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {

    /**
     * Malformed text throws DateTimeParseException.
     */
    @FromJson
    fun fromText(text: String) = LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE)!!

    @ToJson
    fun toText(date: LocalDate) = date.format(DateTimeFormatter.ISO_LOCAL_DATE)!!
}
