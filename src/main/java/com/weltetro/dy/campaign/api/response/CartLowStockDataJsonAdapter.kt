/*
 * Converts CartLowStockData to and from JSON with Moshi. It reads the "options" and
 * "lowStockProducts" keys in any order and hands each value to an adapter obtained from the Moshi
 * instance at construction. Both fields are required. fromJson fills locals while scanning the
 * object, then builds the data class only after the closing brace, and fails if either key never
 * appeared.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartLowStockDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartLowStockData>() {
  /**
   * Index order matters: selectName returns 0 for "options" and 1 for "lowStockProducts", matching
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("options", "lowStockProducts")

  private val optionsAdapter: JsonAdapter<CartLowStockOptionsResponse> = moshi.adapter(CartLowStockOptionsResponse::class.java, emptySet(),
      "options")

  private val listOfLowStockProductResponseAdapter: JsonAdapter<List<LowStockProductResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LowStockProductResponse::class.java), emptySet(), "lowStockProducts")

  override fun fromJson(reader: JsonReader): CartLowStockData {
    var optionsValue: CartLowStockOptionsResponse? = null
    var lowStockProductsValue: List<LowStockProductResponse>? = null

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, while a repeated key simply overwrites the earlier
        // value.
        0 -> optionsValue = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)

        1 -> lowStockProductsValue = listOfLowStockProductResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lowStockProducts", "lowStockProducts", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been consumed.
    return CartLowStockData(
        options = optionsValue ?: throw Util.missingProperty("options_",
            "options", reader),
        lowStockProducts = lowStockProductsValue ?: throw Util.missingProperty("lowStockProducts", "lowStockProducts",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartLowStockData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.name("lowStockProducts")
    listOfLowStockProductResponseAdapter.toJson(writer, value_.lowStockProducts)
    writer.endObject()
  }

  /**
   * Capacity 38 equals the length of "GeneratedJsonAdapter(CartLowStockData)": 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CartLowStockData").append(')') }
}
