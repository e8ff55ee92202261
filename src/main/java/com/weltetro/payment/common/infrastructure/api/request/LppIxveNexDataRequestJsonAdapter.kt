/*
 * Converts LppIxveNexDataRequest to and from a JSON object with one required token string.
 * fromJson loops over the names, keeps a matched token, and skips every other name along with its
 * value. After endObject it builds the request, or throws if token never came. toJson writes only
 * token and rejects a null request.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class LppIxveNexDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LppIxveNexDataRequest>() {
  /**
   * With only one option, selectName yields 0 for token and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LppIxveNexDataRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LppIxveNexDataRequest {
    reader.beginObject()
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike an absent key, an explicit null token fails right here.
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LppIxveNexDataRequest(
        token = token ?: throw missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LppIxveNexDataRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
