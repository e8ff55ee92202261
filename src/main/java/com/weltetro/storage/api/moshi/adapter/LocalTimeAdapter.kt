/*
 * Converts LocalTime values to and from ISO HH:mm:ss JSON strings for Moshi through annotated
 * methods.
 */
package com.weltetro.storage.api.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class LocalTimeAdapter {

    /**
     * Seconds and fractions of a second are optional on input.
     */
    @FromJson
    fun fromText(text: String) = LocalTime.parse(text, DateTimeFormatter.ISO_LOCAL_TIME)!!

    @ToJson
    fun toText(time: LocalTime) = time.format(DateTimeFormatter.ISO_LOCAL_TIME)!!
}
