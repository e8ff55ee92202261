/*
 * Converts CartLowStockOptionsResponse to and from JSON with Moshi. All six properties are
 * optional strings, so one shared string adapter serves every field. fromJson scans the object in
 * any key order and leaves any property whose key is absent as null. It never fails for a missing
 * key, and toJson writes all six keys in a fixed order.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartLowStockOptionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartLowStockOptionsResponse>() {
  /**
   * Positions 0 to 5 here must stay aligned with the when branches in fromJson and with the
   * property each branch sets.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "textColor",
      "bgColorStart", "bgColorEnd", "borderColor", "style")

  /**
   * One adapter instance serves all six keys because each has the same nullable String type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): CartLowStockOptionsResponse {
    var textValue: String? = null
    var textColorValue: String? = null
    var bgColorStartValue: String? = null
    var bgColorEndValue: String? = null
    var borderColorValue: String? = null
    var styleValue: String? = null

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No branch has a null check, so a value read here is stored as is, and a repeated key
        // keeps the last value.
        0 -> textValue = nullableStringAdapter.fromJson(reader)

        1 -> textColorValue = nullableStringAdapter.fromJson(reader)

        2 -> bgColorStartValue = nullableStringAdapter.fromJson(reader)

        3 -> bgColorEndValue = nullableStringAdapter.fromJson(reader)

        4 -> borderColorValue = nullableStringAdapter.fromJson(reader)

        5 -> styleValue = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the required-field adapters, construction cannot fail here, and an empty object
    // yields an instance with every property null.
    return CartLowStockOptionsResponse(
        text = textValue,
        textColor = textColorValue,
        bgColorStart = bgColorStartValue,
        bgColorEnd = bgColorEndValue,
        borderColor = borderColorValue,
        style = styleValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartLowStockOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("bgColorStart")
    nullableStringAdapter.toJson(writer, value_.bgColorStart)
    writer.name("bgColorEnd")
    nullableStringAdapter.toJson(writer, value_.bgColorEnd)
    writer.name("borderColor")
    nullableStringAdapter.toJson(writer, value_.borderColor)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CartLowStockOptionsResponse").append(')') }
}
