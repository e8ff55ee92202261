/*
 * Converts CreateOrderPaymentRequest to and from a JSON object through Moshi. fromJson walks the
 * object's names once and matches each against a fixed option table. It holds recognized values in
 * locals until endObject, then builds the request. paymentMethod must be present and non-null,
 * while paymentData may be absent or null. toJson rejects a null request and writes paymentMethod
 * before paymentData.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CreateOrderPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrderPaymentRequest>() {
  /**
   * selectName returns the position in this table: 0 for paymentMethod, 1 for paymentData, and -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethod", "paymentData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethod")

  private val paymentDataAdapter: JsonAdapter<CreateOrderPaymentDataRequest?> =
      moshi.adapter(CreateOrderPaymentDataRequest::class.java, emptySet(), "paymentData")

  /**
   * Capacity 47 is the exact length of the result: 21 characters of prefix, 25 for the class name
   * and 1 for the closing paren.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CreateOrderPaymentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreateOrderPaymentRequest {
    reader.beginObject()
    var paymentMethod: String? = null
    var paymentData: CreateOrderPaymentDataRequest? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, while an absent key is caught later, when the request
        // is built.
        0 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("paymentMethod", "paymentMethod", reader)
        // paymentData stays null both when its key is absent and when its value is null.
        1 -> paymentData = paymentDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateOrderPaymentRequest(
        paymentMethod = paymentMethod ?: throw missingProperty("paymentMethod", "paymentMethod",
            reader),
        paymentData = paymentData
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateOrderPaymentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value.paymentMethod)
    writer.name("paymentData")
    paymentDataAdapter.toJson(writer, value.paymentData)
    writer.endObject()
  }
}
