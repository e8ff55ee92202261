/*
 * Lets Moshi read and write LocalTime as ISO strings such as 14:30 or 14:30:15; fromText throws on
 * other formats.
 */
package com.prirovan.core.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalTime
import java.time.format.DateTimeFormatter

class CoreLocalTimeAdapter {

    @FromJson
    fun fromText(text: String): LocalTime = LocalTime.parse(text, DateTimeFormatter.ISO_LOCAL_TIME)

    @ToJson
    fun toText(time: LocalTime): String = time.format(DateTimeFormatter.ISO_LOCAL_TIME)

}
