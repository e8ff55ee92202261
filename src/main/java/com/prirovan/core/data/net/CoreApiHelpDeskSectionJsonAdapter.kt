/*
 * Converts help desk section objects between JSON and CoreApiHelpDeskSection, reading and writing
 * five keys in a fixed order. fromJson walks the object once and matches each key against the
 * options table. It hands each value to a sub-adapter that the Moshi instance supplies at
 * construction, and toJson writes the same keys back. The JSON key "sections" holds the subjects
 * property, so both names appear in error messages. Every field is required and non-null: a JSON
 * null fails as soon as it is read, and an absent key fails once the object has closed.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CoreApiHelpDeskSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiHelpDeskSection>() {
  /**
   * A key's position in this list is the number matched in fromJson's when, from 0 for
   * helpCategoryId to 4 for isVisible, so reordering the list means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("helpCategoryId", "title",
      "thumbnail", "sections", "isVisible")

  private val helpCategoryIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "helpCategoryId")

  /**
   * One adapter serves both title and thumbnail, and the trailing name only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val subjectsAdapter: JsonAdapter<List<CoreApiHelpDeskSubject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreApiHelpDeskSubject::class.java), emptySet(), "subjects")

  private val isVisibleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVisible")

  public override fun fromJson(reader: JsonReader): CoreApiHelpDeskSection {
    var helpCategoryId: Int? = null
    var title: String? = null
    var thumbnail: String? = null
    var subjects: List<CoreApiHelpDeskSubject>? = null
    var isVisible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; a repeated key overwrites the earlier
      // value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          helpCategoryId = helpCategoryIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("helpCategoryId", "helpCategoryId", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
              "thumbnail", reader)
        }
        3 -> {
          // The error names both the property, subjects, and the JSON key it came from, sections.
          subjects = subjectsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjects",
              "sections", reader)
        }
        4 -> {
          isVisible = isVisibleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVisible",
              "isVisible", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an object holding only title and thumbnail fails on
    // helpCategoryId, the first absent field in argument order.
    return CoreApiHelpDeskSection(
        helpCategoryId = helpCategoryId ?: throw Util.missingProperty("helpCategoryId",
            "helpCategoryId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
        subjects = subjects ?: throw Util.missingProperty("subjects", "sections", reader),
        isVisible = isVisible ?: throw Util.missingProperty("isVisible", "isVisible", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoreApiHelpDeskSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("helpCategoryId")
    helpCategoryIdAdapter.toJson(writer, value_.helpCategoryId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    // The list is written under "sections", the same key fromJson reads it from.
    writer.name("sections")
    subjectsAdapter.toJson(writer, value_.subjects)
    writer.name("isVisible")
    isVisibleAdapter.toJson(writer, value_.isVisible)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact length: 21 characters for the prefix, 22 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CoreApiHelpDeskSection").append(')') }
}
