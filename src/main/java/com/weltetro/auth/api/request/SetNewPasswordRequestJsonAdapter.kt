/*
 * Maps SetNewPasswordRequest to and from a JSON object with three required fields. One String
 * adapter serves both newPassword and resetToken, and a Long adapter serves customerId. Reading
 * fills nullable locals in any key order and builds the object only after endObject, so presence
 * is checked once the whole object has been read.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SetNewPasswordRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetNewPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("newPassword", "resetToken",
      "customerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newPassword")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "customerId")

  /**
   * 43 = 21 for "GeneratedJsonAdapter(" + 21 for the class name + 1 for ")".
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SetNewPasswordRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): SetNewPasswordRequest {
    var newPassword: String? = null
    var resetToken: String? = null
    var customerId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Option indices follow the order given to Options.of: 0 is newPassword, 1 is resetToken and
      // 2 is customerId. A JSON null for any of them throws at once, while unknown names are
      // skipped.
      when (reader.selectName(options)) {
        0 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword",
            "newPassword", reader)
        1 -> resetToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resetToken",
            "resetToken", reader)
        2 -> customerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
            "customerId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here. For example, {"newPassword":"a","customerId":5}
    // fails on resetToken after the object has been read.
    return SetNewPasswordRequest(
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader),
        resetToken = resetToken ?: throw Util.missingProperty("resetToken", "resetToken", reader),
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetNewPasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newPassword")
    stringAdapter.toJson(writer, value_.newPassword)
    writer.name("resetToken")
    stringAdapter.toJson(writer, value_.resetToken)
    writer.name("customerId")
    longAdapter.toJson(writer, value_.customerId)
    writer.endObject()
  }
}
