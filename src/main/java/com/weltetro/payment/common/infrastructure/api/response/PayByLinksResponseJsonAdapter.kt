/*
 * Converts a pay-by-link JSON object to PayByLinksResponse and back. All six keys are required: a
 * JSON null fails while its key is being read, and an absent key fails after the object ends. One
 * string adapter serves the four text fields and one long adapter serves both amounts. toJson
 * writes the keys in the same order as options.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PayByLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PayByLinksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "name", "brandImageUrl",
      "status", "minAmount", "maxAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * Long::class.java is the primitive long type, so this adapter reads whole numbers; the reader
   * rejects a fractional value such as 1.5.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "minAmount")

  public override fun fromJson(reader: JsonReader): PayByLinksResponse {
    var `value`: String? = null
    var name: String? = null
    var brandImageUrl: String? = null
    var status: String? = null
    var minAmount: Long? = null
    var maxAmount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name this property "value__" while the JSON key is "value"; the
        // missing-key check below uses the same pair.
        0 -> `value` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> brandImageUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("brandImageUrl", "brandImageUrl", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        4 -> minAmount = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minAmount", "minAmount", reader)
        5 -> maxAmount = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("maxAmount", "maxAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported one at a time in constructor order: {"name":"a","status":"b"}
    // fails on value, and once value is added it fails on brandImageUrl.
    return PayByLinksResponse(
        value = `value` ?: throw Util.missingProperty("value__", "value", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        brandImageUrl = brandImageUrl ?: throw Util.missingProperty("brandImageUrl", "brandImageUrl",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        minAmount = minAmount ?: throw Util.missingProperty("minAmount", "minAmount", reader),
        maxAmount = maxAmount ?: throw Util.missingProperty("maxAmount", "maxAmount", reader)
    )
  }

  /**
   * A null response is rejected; because every field is non-null, all six keys are always written.
   */
  public override fun toJson(writer: JsonWriter, value: PayByLinksResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.`value`)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("brandImageUrl")
    stringAdapter.toJson(writer, value.brandImageUrl)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("minAmount")
    longAdapter.toJson(writer, value.minAmount)
    writer.name("maxAmount")
    longAdapter.toJson(writer, value.maxAmount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PayByLinksResponse").append(')') }
}
