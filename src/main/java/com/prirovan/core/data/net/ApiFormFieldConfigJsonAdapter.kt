/*
 * A Moshi JSON adapter for ApiFormFieldConfig, built on the same scheme as
 * ApiFormConfigJsonAdapter: one pass over the object, keys matched by their index in options, and
 * each value read through an adapter fetched from Moshi at construction. Only required and type
 * are enforced. The six nullable properties stay null whether their key is absent or holds JSON
 * null, so the two cases can't be told apart afterwards.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiFormFieldConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFormFieldConfig>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiFormFieldConfig").append(')')
    }

  /**
   * selectName's result indexes into this list, so the names must stay in the same order as the
   * when branches 0 to 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("required", "type", "notBlank",
      "pattern", "minLength", "maxLength", "choices", "notNull")

  private val requiredAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "required")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Serves both notBlank and notNull; javaObjectType gives the boxed Boolean, so null can be read
   * and written.
   */
  private val booleanOrNullAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "notBlank")

  private val patternAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pattern")

  /**
   * Serves both minLength and maxLength; it is boxed so that a JSON null decodes to null instead
   * of failing.
   */
  private val integerOrNullAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "minLength")

  private val choicesAdapter: JsonAdapter<List<Boolean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType), emptySet(),
      "choices")

  public override fun fromJson(reader: JsonReader): ApiFormFieldConfig {
    var required: Boolean? = null
    var type: String? = null
    var notBlank: Boolean? = null
    var pattern: String? = null
    var minLength: Int? = null
    var maxLength: Int? = null
    var choices: List<Boolean>? = null
    var notNull: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // required and type reject an explicit JSON null at once; a missing key is caught only
        // after the loop ends.
        0 -> required = requiredAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required",
            "required", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Optional values accept null, so a later duplicate key can reset an earlier value to
        // null.
        2 -> notBlank = booleanOrNullAdapter.fromJson(reader)
        3 -> pattern = patternAdapter.fromJson(reader)
        4 -> minLength = integerOrNullAdapter.fromJson(reader)
        5 -> maxLength = integerOrNullAdapter.fromJson(reader)
        6 -> choices = choicesAdapter.fromJson(reader)
        7 -> notNull = booleanOrNullAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required or type key throws here, after the whole object has been consumed.
    return ApiFormFieldConfig(
        required = required ?: throw Util.missingProperty("required", "required", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        notBlank = notBlank,
        pattern = pattern,
        minLength = minLength,
        maxLength = maxLength,
        choices = choices,
        notNull = notNull
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiFormFieldConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight names are always written; whether null values appear in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("required")
    requiredAdapter.toJson(writer, value_.required)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("notBlank")
    booleanOrNullAdapter.toJson(writer, value_.notBlank)
    writer.name("pattern")
    patternAdapter.toJson(writer, value_.pattern)
    writer.name("minLength")
    integerOrNullAdapter.toJson(writer, value_.minLength)
    writer.name("maxLength")
    integerOrNullAdapter.toJson(writer, value_.maxLength)
    writer.name("choices")
    choicesAdapter.toJson(writer, value_.choices)
    writer.name("notNull")
    booleanOrNullAdapter.toJson(writer, value_.notNull)
    writer.endObject()
  }
}
