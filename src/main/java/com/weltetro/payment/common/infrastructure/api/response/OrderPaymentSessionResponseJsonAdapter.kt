/*
 * Reads and writes the single-field session response as JSON. fromJson requires a non-null string
 * under "session" and skips any other key, and toJson emits just that key.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderPaymentSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderPaymentSessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "session")

  public override fun fromJson(reader: JsonReader): OrderPaymentSessionResponse {
    var session: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once with the null error, while an absent key fails later in
        // missingProperty, so the two cases give different messages.
        0 -> session = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("session", "session", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderPaymentSessionResponse(
        session = session ?: throw Util.missingProperty("session", "session", reader)
    )
  }

  /**
   * value must be non-null; wrap the adapter with nullSafe() before writing a response that may be
   * null.
   */
  public override fun toJson(writer: JsonWriter, value: OrderPaymentSessionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session")
    stringAdapter.toJson(writer, value.session)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OrderPaymentSessionResponse").append(')') }
}
