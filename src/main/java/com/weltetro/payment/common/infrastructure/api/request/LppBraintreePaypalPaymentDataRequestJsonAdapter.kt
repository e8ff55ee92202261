/*
 * Maps LppBraintreePaypalPaymentDataRequest to and from a JSON object with token and flow strings.
 * fromJson accepts the names in any order and skips unrecognized ones. It throws on a null value
 * as soon as that value is read, but a key that never appeared is reported only when the object is
 * built. toJson rejects a null request and writes token, then flow.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class LppBraintreePaypalPaymentDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LppBraintreePaypalPaymentDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "flow")

  /**
   * This single String adapter is reused for both token and flow.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * 58 is 21 prefix characters, 36 for the class name and 1 for the closing paren.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("LppBraintreePaypalPaymentDataRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LppBraintreePaypalPaymentDataRequest {
    reader.beginObject()
    var token: String? = null
    var flow: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token", reader)
        1 -> flow = stringAdapter.fromJson(reader) ?: throw unexpectedNull("flow", "flow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // token is checked first, so when both keys are missing the error names token.
    return LppBraintreePaypalPaymentDataRequest(
        token = token ?: throw missingProperty("token", "token", reader),
        flow = flow ?: throw missingProperty("flow", "flow", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LppBraintreePaypalPaymentDataRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.endObject()
  }
}
