/*
 * Moshi adapter for ChangePasswordRequest that requires both password strings to be present and
 * non-null. Reading maps the two keys and skips any others. It throws Moshi's data error at once
 * for an explicit null, or after the object closes for a missing key. Writing emits both keys in a
 * fixed order.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ChangePasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangePasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "currentPassword",
      "newPassword"
    )

  /**
   * Although the declared type is non-null String, decoding still returns null for a JSON null,
   * and the branches below turn that null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentPassword")

  override fun toString(): String = "GeneratedJsonAdapter(${"ChangePasswordRequest"})"

  override fun fromJson(reader: JsonReader): ChangePasswordRequest {
    reader.beginObject()
    var currentPassword: String? = null
    var newPassword: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at this point, and the error names the property and the reader's
        // current path.
        0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currentPassword", "currentPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("newPassword", "newPassword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared, and missingProperty reports
    // that case separately from an explicit null.
    return ChangePasswordRequest(
        currentPassword = currentPassword ?: throw JsonUtil.missingProperty("currentPassword", "currentPassword", reader),
        newPassword = newPassword ?: throw JsonUtil.missingProperty("newPassword", "newPassword", reader)
    )
  }

  /**
   * A null request is rejected; both strings are written in the same fixed order every time.
   */
  override fun toJson(writer: JsonWriter, value: ChangePasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPassword")
    stringAdapter.toJson(writer, value.currentPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }
}
