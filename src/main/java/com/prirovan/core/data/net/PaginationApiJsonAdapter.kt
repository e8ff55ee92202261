/*
 * Converts PaginationApi to and from a JSON object with the integer keys totalCount, limit and
 * offset. fromJson collects the values into nullable locals in whatever order they arrive and
 * ignores unknown keys. It builds the object after endObject and throws if any key is absent or
 * explicitly null. toJson writes the three keys in a fixed order and rejects a null value.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class PaginationApiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaginationApi>() {

    /**
     * Indices 0, 1 and 2 correspond to the when branches below, so reordering these names silently
     * swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "limit", "offset")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalCount")

    /**
     * 35 is the 21-character prefix plus the 13-character name plus the closing bracket.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("PaginationApi").append(')')
        }

    override fun fromJson(reader: JsonReader): PaginationApi {
        reader.beginObject()
        var totalCount: Int? = null
        var limit: Int? = null
        var offset: Int? = null
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            // A JSON null such as {"totalCount": null} fails here with an unexpected-null error,
            // rather than at construction with a missing-property error.
            0 -> totalCount = intAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("totalCount", "totalCount", reader)
            1 -> limit = intAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("limit", "limit", reader)
            2 -> offset = intAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("offset", "offset", reader)
          }
        }
        reader.endObject()
        return PaginationApi(
          totalCount = totalCount ?: throw JsonErrors.missingProperty("totalCount", "totalCount",
              reader),
          limit = limit ?: throw JsonErrors.missingProperty("limit", "limit", reader),
          offset = offset ?: throw JsonErrors.missingProperty("offset", "offset", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PaginationApi?) {
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.endObject()
    }
}
