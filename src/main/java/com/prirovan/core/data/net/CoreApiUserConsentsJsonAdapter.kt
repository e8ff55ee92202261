/*
 * Converts CoreApiUserConsents to and from a JSON object with four boolean keys. fromJson reads
 * the keys in any order into nullable locals and builds the value only after the object closes, so
 * every key must be present and non-null. toJson writes all four keys in a fixed order. One
 * Boolean adapter from the supplied Moshi serves all four fields, and the options table fixes
 * which index each key maps to.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreApiUserConsentsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiUserConsents>() {

    /**
     * The index order here must match the when branches in fromJson, from 0 for necessaryData
     * through 3 for promotionData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("necessaryData",
        "functionalPersonalizationData", "analyticalData", "promotionData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "necessaryData")

    /**
     * Capacity 41 is the exact label length: 21 characters for the prefix, 19 for the class name
     * and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CoreApiUserConsents").append(')')
        }

    override fun fromJson(reader: JsonReader): CoreApiUserConsents {
        reader.beginObject()
        // Null means the key has not been seen yet, and the constructor call turns that into a
        // missing-property error.
        var necessaryData: Boolean? = null
        var functionalPersonalizationData: Boolean? = null
        var analyticalData: Boolean? = null
        var promotionData: Boolean? = null
        while (reader.hasNext()) {
          // An unknown key yields -1, and both its name and its value are skipped. A repeated
          // known key overwrites the earlier value.
          when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            0 -> necessaryData = booleanAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("necessaryData", "necessaryData", reader)
            1 -> functionalPersonalizationData = booleanAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("functionalPersonalizationData", "functionalPersonalizationData",
                    reader)
            2 -> analyticalData = booleanAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("analyticalData", "analyticalData", reader)
            3 -> promotionData = booleanAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("promotionData", "promotionData", reader)
          }
        }
        reader.endObject()
        return CoreApiUserConsents(
          necessaryData = necessaryData ?: throw JsonErrors.missingProperty("necessaryData",
              "necessaryData", reader),
          functionalPersonalizationData = functionalPersonalizationData ?:
              throw JsonErrors.missingProperty("functionalPersonalizationData", "functionalPersonalizationData", reader),
          analyticalData = analyticalData ?: throw JsonErrors.missingProperty("analyticalData",
              "analyticalData", reader),
          promotionData = promotionData ?: throw JsonErrors.missingProperty("promotionData",
              "promotionData", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiUserConsents?) {
        // Only non-null values are accepted, so a nullable field must go through the nullSafe
        // wrapper or this throws.
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("necessaryData")
        booleanAdapter.toJson(writer, value.necessaryData)
        writer.name("functionalPersonalizationData")
        booleanAdapter.toJson(writer, value.functionalPersonalizationData)
        writer.name("analyticalData")
        booleanAdapter.toJson(writer, value.analyticalData)
        writer.name("promotionData")
        booleanAdapter.toJson(writer, value.promotionData)
        writer.endObject()
    }
}
