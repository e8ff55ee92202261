/*
 * Reads and writes LppAfterPayPaymentDataRequest as a JSON object holding one dateOfBirth string.
 * fromJson makes one pass over the names and skips any it does not know, together with their
 * values. It builds the object only after endObject. toJson rejects a null request and writes only
 * dateOfBirth.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class LppAfterPayPaymentDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LppAfterPayPaymentDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dateOfBirth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateOfBirth")

  /**
   * Sized 51: 21 prefix characters, 29 for the class name and 1 for the closing paren.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("LppAfterPayPaymentDataRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LppAfterPayPaymentDataRequest {
    reader.beginObject()
    var dateOfBirth: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If dateOfBirth appears twice, the later value wins, and a null value throws immediately.
        0 -> dateOfBirth = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("dateOfBirth", "dateOfBirth", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The string is passed through without any format check, and only its absence is an error
    // here.
    return LppAfterPayPaymentDataRequest(
        dateOfBirth = dateOfBirth ?: throw missingProperty("dateOfBirth", "dateOfBirth", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LppAfterPayPaymentDataRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateOfBirth")
    stringAdapter.toJson(writer, value.dateOfBirth)
    writer.endObject()
  }
}
