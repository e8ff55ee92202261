/*
 * Reads and writes a CoreApiContactSection as a JSON object. fromJson walks the object's names
 * once and matches each against the options table by index. It keeps values in local nullable
 * variables and builds the section only after endObject, throwing if a required field was missing.
 * toJson writes all seven keys in a fixed order. Every field adapter is resolved from the Moshi
 * instance once, when this adapter is built.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiContactSectionJsonAdapter(
   moshi: Moshi
) : JsonAdapter<CoreApiContactSection>() {
  /**
   * The index order here must match the when branches in fromJson: "id" is 0 and "subjects" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type",
      "phoneNumber", "icon", "content", "subjects")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "contactId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  /**
   * The list's element type is CoreApiContactSubject, so each subject is parsed by whatever
   * adapter Moshi supplies for that class.
   */
  private val subjectsAdapter: JsonAdapter<List<CoreApiContactSubject>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreApiContactSubject::class.java), emptySet(), "subjects")

  override fun fromJson(reader: JsonReader): CoreApiContactSection {
    var contactId: Long? = null
    var title: String? = null
    var type: String? = null
    var phoneNumber: String? = null
    var icon: String? = null
    var content: String? = null
    var subjects: List<CoreApiContactSubject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here at once, while a key that never
        // appears is caught only after the loop.
        0 -> contactId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId", "id",
            reader)

        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        // Optional keys accept null, and a repeated key keeps the last value read.
        3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        4 -> icon = nullableStringAdapter.fromJson(reader)
        5 -> content = nullableStringAdapter.fromJson(reader)
        6 -> subjects = subjectsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here, so {"title":"A","type":"B"} with no "id" throws, naming
    // both contactId and id.
    return CoreApiContactSection(
        contactId = contactId ?: throw Util.missingProperty("contactId", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        phoneNumber = phoneNumber,
        icon = icon,
        content = content,
        subjects = subjects
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CoreApiContactSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.contactId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("phoneNumber")
    // Null optional fields are written as null, not left out, so every output object has all seven
    // keys.
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("subjects")
    subjectsAdapter.toJson(writer, value.subjects)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CoreApiContactSection").append(')')
  }
}
