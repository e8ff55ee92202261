/*
 * Reads and writes LppNewPayUBlikOneClickTokenBankRefResponse as a JSON object with two required
 * string members, label and key. fromJson matches each member name against the options table and
 * keeps the decoded string in a local. It builds the response only after endObject, so both
 * members must have appeared. toJson writes the same two names in fixed order, and one String
 * adapter serves both members.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtil

class LppNewPayUBlikOneClickTokenBankRefResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LppNewPayUBlikOneClickTokenBankRefResponse>() {
  /**
   * The position of each name here is what selectName returns: 0 for label, 1 for key, and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "key")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "label")

  override fun fromJson(reader: JsonReader): LppNewPayUBlikOneClickTokenBankRefResponse {
    var label: String? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated name overwrites the earlier value, and an explicit JSON null throws instead
        // of leaving the local unset.
        0 -> label = stringAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("label", "label", reader)
        1 -> key = stringAdapter.fromJson(reader)
             ?: throw AdapterUtil.unexpectedNull("key", "key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LppNewPayUBlikOneClickTokenBankRefResponse(
        label = label ?: throw AdapterUtil.missingProperty("label", "label", reader),
        key = key ?: throw AdapterUtil.missingProperty("key", "key", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LppNewPayUBlikOneClickTokenBankRefResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  /**
   * The capacity of 64 is the exact length: 21 prefix characters, 42 of type name and one closing
   * parenthesis.
   */
  override fun toString(): String =
      buildString(64) {
        append("GeneratedJsonAdapter(")
        append("LppNewPayUBlikOneClickTokenBankRefResponse")
        append(')')
      }
}
