/*
 * Maps CoreProductInstruction to and from a JSON object with five optional item keys, and sends
 * every item through one CoreProductInstructionItem adapter obtained from Moshi. fromJson accepts
 * any subset of the keys in any order and leaves the missing ones null. toJson writes all five
 * keys in a fixed order, whatever their values.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoreProductInstructionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreProductInstruction>() {
  /**
   * A name's index in this list is its branch number below, from preservation at 0 to ironing at
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preservation", "washing", "drying",
      "bleaching", "ironing")

  /**
   * One adapter serves all five fields because they share a type.
   */
  private val itemAdapter: JsonAdapter<CoreProductInstructionItem> =
      moshi.adapter(CoreProductInstructionItem::class.java, emptySet(), "preservation")

  override fun fromJson(reader: JsonReader): CoreProductInstruction {
    var preservation: CoreProductInstructionItem? = null
    var washing: CoreProductInstructionItem? = null
    var drying: CoreProductInstructionItem? = null
    var bleaching: CoreProductInstructionItem? = null
    var ironing: CoreProductInstructionItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // These branches have no null check, so a missing key and an explicit null both leave the
        // field null, and a repeated key keeps its last value.
        0 -> preservation = itemAdapter.fromJson(reader)
        1 -> washing = itemAdapter.fromJson(reader)
        2 -> drying = itemAdapter.fromJson(reader)
        3 -> bleaching = itemAdapter.fromJson(reader)
        4 -> ironing = itemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards an unknown key together with its whole value, nested objects included, so the
          // loop stays on key boundaries.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreProductInstruction(
        preservation = preservation,
        washing = washing,
        drying = drying,
        bleaching = bleaching,
        ironing = ironing
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreProductInstruction?) {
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

  /**
   * 44 is the exact text length: 21 prefix characters, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CoreProductInstruction")
      append(')')
    }
}
