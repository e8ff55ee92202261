/*
 * Reads and writes PaymentRedirectResponse as a JSON object with one optional "url" string, using
 * a Moshi String adapter for the value. Unknown keys are skipped. Because url has no default, the
 * constructor is called directly with whatever was read.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentRedirectResponseJsonAdapter (moshi: Moshi): JsonAdapter<PaymentRedirectResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")
  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * The capacity of 45 matches the 21 + 23 + 1 characters appended.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(")
    append("PaymentRedirectResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentRedirectResponse {
    // Stays null if the key is missing, so an absent key and an explicit null give the same
    // result.
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentRedirectResponse(
        url = url,
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentRedirectResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
