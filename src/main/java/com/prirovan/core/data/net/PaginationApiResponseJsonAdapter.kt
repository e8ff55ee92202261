/*
 * Converts PaginationApiResponse to and from a JSON object whose only read key is pagination, and
 * hands the nested object to the PaginationApi adapter that Moshi resolves. Other top-level keys
 * are skipped. fromJson throws if pagination is absent or null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class PaginationApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaginationApiResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pagination")

    /**
     * The nested object is parsed by whatever adapter this Moshi returns for PaginationApi, so
     * that adapter's errors surface through this call.
     */
    private val paginationApiAdapter: JsonAdapter<PaginationApi> = moshi.adapter(PaginationApi::class.java,
        emptySet(), "pagination")

    /**
     * 43 is the 21-character prefix plus the 21-character class name plus 1 bracket.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("PaginationApiResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PaginationApiResponse {
        reader.beginObject()
        var pagination: PaginationApi? = null
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            0 -> pagination = paginationApiAdapter.fromJson(reader)
                ?: throw JsonErrors.unexpectedNull("pagination", "pagination", reader)
          }
        }
        reader.endObject()
        return PaginationApiResponse(
          pagination = pagination ?: throw JsonErrors.missingProperty("pagination", "pagination",
              reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PaginationApiResponse?) {
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationApiAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
