/*
 * Converts ProductInstructionsResponse to and from a JSON object whose only recognized key is
 * instructions. The nested object goes to the instruction adapter. A missing or null value leaves
 * instructions null, and every other key is skipped.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
internal class ProductInstructionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductInstructionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("instructions")

  private val instructionsAdapter: JsonAdapter<ProductInstructionResponse?> =
      moshi.adapter(ProductInstructionResponse::class.java, emptySet<Annotation>(), "instructions")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProductInstructionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductInstructionsResponse {
    var instructions: ProductInstructionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only index 0 exists, so any other name returns -1 and takes the skip branch.
        0 -> instructions = instructionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductInstructionsResponse(
        instructions = instructions
    )
  }

  /**
   * Writes the instructions key even when it holds null, and the nested adapter handles that
   * value.
   */
  override fun toJson(writer: JsonWriter, value_: ProductInstructionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instructions")
    instructionsAdapter.toJson(writer, value_.instructions)
    writer.endObject()
  }
}
