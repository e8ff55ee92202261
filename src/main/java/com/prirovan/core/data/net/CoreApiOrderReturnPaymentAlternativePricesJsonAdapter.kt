/*
 * Converts CoreApiOrderReturnPaymentAlternativePrices to and from a JSON object with three keys.
 * Every property is required and none has a default. fromJson therefore builds the object directly
 * with the primary constructor and needs no bitmask or reflection.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiOrderReturnPaymentAlternativePricesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiOrderReturnPaymentAlternativePrices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fee",
      "exemptionFee",
      "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "fee")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  override fun fromJson(reader: JsonReader): CoreApiOrderReturnPaymentAlternativePrices {
    var fee: Double? = null
    var exemptionFee: Double? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order of options; -1 marks an unlisted key, which is skipped together
      // with its value so that extra fields do not stop decoding.
      when (reader.selectName(options)) {
        // doubleAdapter accepts JSON integers as well, so 5 decodes as 5.0; an explicit null
        // throws unexpectedNull instead of leaving the local unset.
        0 -> fee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        1 -> exemptionFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exemptionFee",
            "exemptionFee", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here in argument order, so an object holding only currency reports
    // fee as missing.
    return CoreApiOrderReturnPaymentAlternativePrices(
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
        exemptionFee = exemptionFee ?: throw Util.missingProperty("exemptionFee", "exemptionFee",
            reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiOrderReturnPaymentAlternativePrices?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fee")
    doubleAdapter.toJson(writer, value_.fee)
    writer.name("exemptionFee")
    doubleAdapter.toJson(writer, value_.exemptionFee)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  /**
   * 64 is the exact output length: 21 prefix characters, a 42-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderReturnPaymentAlternativePrices").append(')')
      }
}
