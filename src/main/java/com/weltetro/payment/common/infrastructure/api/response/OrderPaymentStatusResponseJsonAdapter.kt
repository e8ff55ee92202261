/*
 * Converts the status response to and from JSON. Unlike its neighbours, fromJson does not fail
 * when status is missing or null: status simply stays null. Unknown keys are skipped.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderPaymentStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderPaymentStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  public override fun fromJson(reader: JsonReader): OrderPaymentStatusResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"other":1} yields status = null, and so does {"status":null}.
        0 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderPaymentStatusResponse(
        status = status
    )
  }

  /**
   * Only the response itself must be non-null; a null status is passed to the string adapter as
   * is.
   */
  public override fun toJson(writer: JsonWriter, value: OrderPaymentStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("OrderPaymentStatusResponse").append(')') }
}
