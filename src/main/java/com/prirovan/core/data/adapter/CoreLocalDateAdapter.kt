/*
 * Lets Moshi read and write LocalDate as ISO strings of the form yyyy-MM-dd; fromText throws on
 * any other format.
 */
package com.prirovan.core.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CoreLocalDateAdapter {

    @FromJson
    fun fromText(text: String): LocalDate = LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE)

    @ToJson
    fun toText(date: LocalDate): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

}
