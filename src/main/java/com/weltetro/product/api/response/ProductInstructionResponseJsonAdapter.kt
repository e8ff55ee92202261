/*
 * Converts ProductInstructionResponse to and from a JSON object of five optional instruction
 * entries. One adapter serves all five keys. fromJson leaves any key that is absent or null as
 * null, so even an empty object {} builds a result, and it skips unknown keys. toJson writes all
 * five keys in the order listed in options.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
internal class ProductInstructionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductInstructionResponse>() {
  /**
   * This order fixes the selectName indices 0 to 4 used in fromJson; for example "bleaching" gives
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preservation", "washing",
      "drying", "bleaching", "ironing")

  /**
   * A single lookup is reused for all five keys, and its results go straight into nullable
   * variables with no null check.
   */
  private val itemAdapter: JsonAdapter<ProductInstructionItemResponse?> =
      moshi.adapter(ProductInstructionItemResponse::class.java, emptySet<Annotation>(),
      "preservation")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductInstructionResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductInstructionResponse {
    var preservation: ProductInstructionItemResponse? = null
    var washing: ProductInstructionItemResponse? = null
    var drying: ProductInstructionItemResponse? = null
    var bleaching: ProductInstructionItemResponse? = null
    var ironing: ProductInstructionItemResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> preservation = itemAdapter.fromJson(reader)
        1 -> washing = itemAdapter.fromJson(reader)
        2 -> drying = itemAdapter.fromJson(reader)
        3 -> bleaching = itemAdapter.fromJson(reader)
        4 -> ironing = itemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductInstructionResponse(
        preservation = preservation,
        washing = washing,
        drying = drying,
        bleaching = bleaching,
        ironing = ironing
    )
  }

  /**
   * A null item still has its key written; whether it reaches the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProductInstructionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preservation")
    itemAdapter.toJson(writer, value_.preservation)
    writer.name("washing")
    itemAdapter.toJson(writer, value_.washing)
    writer.name("drying")
    itemAdapter.toJson(writer, value_.drying)
    writer.name("bleaching")
    itemAdapter.toJson(writer, value_.bleaching)
    writer.name("ironing")
    itemAdapter.toJson(writer, value_.ironing)
    writer.endObject()
  }
}
