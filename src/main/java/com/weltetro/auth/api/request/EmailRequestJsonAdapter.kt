/*
 * Reads and writes EmailRequest as a JSON object with one email field. Unlike the other request
 * adapters, it never throws for a missing or null email; both simply give a null property.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * The capacity of 34 matches the text: 21 for "GeneratedJsonAdapter(", 12 for the class name and
   * 1 for ")".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EmailRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): EmailRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmailRequest(
        email = email
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmailRequest?) {
    // A null request is refused rather than written as JSON null. A null email inside a request is
    // still passed to stringAdapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
