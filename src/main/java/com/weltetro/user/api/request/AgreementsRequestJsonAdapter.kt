/*
 * Moshi adapter for AgreementsRequest. Reading fills two nullable locals from the known keys,
 * skips unknown keys and always calls the constructor directly; writing emits both keys.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AgreementsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgreementsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "termsVersion",
      "privacyPolicyVersion"
    )

  /**
   * One nullable Int adapter handles both version fields.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "termsVersion")

  override fun toString(): String = "GeneratedJsonAdapter(${"AgreementsRequest"})"

  override fun fromJson(reader: JsonReader): AgreementsRequest {
    reader.beginObject()
    var termsVersion: Int? = null
    var privacyPolicyVersion: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> termsVersion = integerAdapter.fromJson(reader)
        1 -> privacyPolicyVersion = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence mask is needed because the class declares no defaults, so a missing key or a
    // JSON null both pass null.
    return AgreementsRequest(
        termsVersion = termsVersion,
        privacyPolicyVersion = privacyPolicyVersion
    )
  }

  /**
   * A null request is rejected; null fields are written through the adapter, subject to the
   * writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: AgreementsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("termsVersion")
    integerAdapter.toJson(writer, value.termsVersion)
    writer.name("privacyPolicyVersion")
    integerAdapter.toJson(writer, value.privacyPolicyVersion)
    writer.endObject()
  }
}
