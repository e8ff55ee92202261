/*
 * Reads and writes OrderOptionResponse as a JSON object with one required string, name. fromJson
 * skips any other member and fails if name is absent or null. It constructs the response only
 * after the object is closed, and toJson writes just the name member.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtil

class OrderOptionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderOptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): OrderOptionResponse {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated name keeps the last value read.
        0 -> name = stringAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderOptionResponse(
        name = name ?: throw AdapterUtil.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderOptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 prefix characters, 19 of type name and one parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("OrderOptionResponse")
      append(')')
    }
}
