/*
 * Converts PdpLowStockOptionsResponse to and from a JSON object with four keys: a nullable boolean
 * displayLowStockBar and three nullable strings. Reading walks the object key by key and matches
 * each name against a fixed option list, whose order sets the indices used in fromJson. Writing
 * emits the same four keys in that order. No field is required, so an absent key and a JSON null
 * both end up as null.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for `PdpLowStockOptionsResponse`.
 */
class PdpLowStockOptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PdpLowStockOptionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayLowStockBar", "textLastTerms", "textColor", "progressbarColor")

  /**
   * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean, so this adapter can read
   * and write a JSON null instead of needing a primitive value.
   */
  private val displayLowStockBarAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "displayLowStockBar")

  /**
   * One string adapter serves textLastTerms, textColor and progressbarColor alike, and fromJson
   * takes its result as it is, with no null check.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "textLastTerms")

  /**
   * Capacity 48 is the exact length of the built text: 21 characters of prefix, 26 for the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PdpLowStockOptionsResponse").append(')')
      }

  override fun toJson(writer: JsonWriter, value_: PdpLowStockOptionsResponse?)
      {
    if (value_ == null) {
      // Null is refused here; a caller that may hold null goes through nullSafe(), which deals
      // with it before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("displayLowStockBar")
      // A null property still goes through the adapter, which writes a null value; whether the key
      // then appears depends on the writer's serializeNulls setting.
      displayLowStockBarAdapter.toJson(writer, value_.displayLowStockBar)
      writer.name("textLastTerms")
      stringAdapter.toJson(writer, value_.textLastTerms)
      writer.name("textColor")
      stringAdapter.toJson(writer, value_.textColor)
      writer.name("progressbarColor")
      stringAdapter.toJson(writer, value_.progressbarColor)
      writer.endObject()
      }

  override fun fromJson(reader: JsonReader): PdpLowStockOptionsResponse {
    reader.beginObject()
      var displayLowStockBar: Boolean? = null
      var textLastTerms: String? = null
      var textColor: String? = null
      var progressbarColor: String? = null
      while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 for any other name; a repeated key
        // overwrites the value read earlier.
        when (reader.selectName(options)) {
          0 -> {
            displayLowStockBar = displayLowStockBarAdapter.fromJson(reader)
            }
          1 -> {
            textLastTerms = stringAdapter.fromJson(reader)
            }
          2 -> {
            textColor = stringAdapter.fromJson(reader)
            }
          3 -> {
            progressbarColor = stringAdapter.fromJson(reader)
            }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // Keys that never appeared stay null, so {} yields an object with all four fields null.
      return PdpLowStockOptionsResponse(
          displayLowStockBar = displayLowStockBar,
          textLastTerms = textLastTerms,
          textColor = textColor,
          progressbarColor = progressbarColor
      )
      }
}
