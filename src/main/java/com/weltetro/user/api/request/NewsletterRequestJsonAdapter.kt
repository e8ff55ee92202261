/*
 * Converts NewsletterRequest to and from a JSON object with a single "email" key, reading keys in
 * any order and skipping unknown ones.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewsletterRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsletterRequest>() {
  /**
   * selectName returns the index of the matched name in this list, so "email" maps to branch 0.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("email")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")
  override fun toString(): String {
    return buildString(39) {
      append("GeneratedJsonAdapter(").append("NewsletterRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): NewsletterRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or absent email is accepted, and a repeated key overwrites the earlier value.
        0 -> email = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a malformed closing fails before anything is
    // returned.
    return NewsletterRequest(
      email = email
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsletterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
