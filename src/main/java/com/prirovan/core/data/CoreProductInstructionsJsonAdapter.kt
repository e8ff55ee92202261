/*
 * Converts CoreProductInstructions to and from JSON, using Moshi's CoreProductInstruction adapter
 * for the nested object and a List<String> adapter for the compositions. The instructions value is
 * optional, while fabricCompositions must be present and non-null. fromJson checks for an absent
 * fabricCompositions only after the whole object has been read.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreProductInstructionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreProductInstructions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("instructions", "fabricCompositions")

  private val instructionAdapter: JsonAdapter<CoreProductInstruction> =
      moshi.adapter(CoreProductInstruction::class.java, emptySet(), "instructions")

  /**
   * Types.newParameterizedType builds the List<String> type, because the List class alone carries
   * no element type.
   */
  private val fabricCompositionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "fabricCompositions")

  override fun fromJson(reader: JsonReader): CoreProductInstructions {
    var instructions: CoreProductInstruction? = null
    var fabricCompositions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or missing instructions value is accepted and stays null.
        0 -> instructions = instructionAdapter.fromJson(reader)
        // An explicit null fails here and an absent key fails below with missingProperty, while an
        // empty array passes and gives an empty list.
        1 -> fabricCompositions = fabricCompositionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fabricCompositions", "fabricCompositions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key and its value, so the next hasNext starts at the following
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreProductInstructions(
        instructions = instructions,
        fabricCompositions = fabricCompositions ?: throw
            Util.missingProperty("fabricCompositions", "fabricCompositions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreProductInstructions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instructions")
    instructionAdapter.toJson(writer, value_.instructions)
    writer.name("fabricCompositions")
    fabricCompositionsAdapter.toJson(writer, value_.fabricCompositions)
    writer.endObject()
  }

  /**
   * 45 is the exact text length: 21 prefix characters, 23 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CoreProductInstructions")
      append(')')
    }
}
