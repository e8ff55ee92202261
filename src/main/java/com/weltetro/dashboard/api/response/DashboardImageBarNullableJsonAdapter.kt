/*
 * Converts JSON objects to and from DashboardImageBarNullable with Moshi, treating every field as
 * optional. Delegate adapters are fetched once from Moshi when the adapter is built, and fields of
 * the same type share one. fromJson matches each key against the options table, stores the decoded
 * value in a local that starts as null, and builds the object after the closing brace. toJson
 * writes the same nine keys in the same order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardImageBarNullableJsonAdapter(
  moshi: Moshi,
): JsonAdapter<DashboardImageBarNullable>() {
  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson must
   * follow this exact order. Inserting a name in the middle would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl",
      "redirectUrl", "redirectCategoryId", "redirectCategoryName", "ratio", "dashboardSectionOrder",
      "radius", "departments")

  /**
   * javaObjectType requests boxed java.lang.Long, whose built-in Moshi adapter reads JSON null as
   * null. This single adapter serves both id and redirectCategoryId.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "imageUrl")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "ratio")

  /**
   * Shared by dashboardSectionOrder and radius. A number that is not a whole value in Int range,
   * such as 2.5, makes reading fail.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "dashboardSectionOrder")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "departments")

  override fun fromJson(reader: JsonReader): DashboardImageBarNullable {
    var _id: Long? = null
    var _imageUrl: String? = null
    var _redirectUrl: String? = null
    var _redirectCategoryId: Long? = null
    var _redirectCategoryName: String? = null
    var _ratio: Double? = null
    var _dashboardSectionOrder: Int? = null
    var _radius: Int? = null
    var _departments: List<String>? = null
    reader.beginObject()
    // A key missing from the JSON leaves its local null. A key that appears twice keeps its last
    // value, since each branch simply overwrites.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _id = longAdapter.fromJson(reader)
        1 -> _imageUrl = stringAdapter.fromJson(reader)
        2 -> _redirectUrl = stringAdapter.fromJson(reader)
        3 -> _redirectCategoryId = longAdapter.fromJson(reader)
        4 -> _redirectCategoryName = stringAdapter.fromJson(reader)
        5 -> _ratio = doubleAdapter.fromJson(reader)
        6 -> _dashboardSectionOrder = integerAdapter.fromJson(reader)
        7 -> _radius = integerAdapter.fromJson(reader)
        8 -> _departments = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardImageBarNullable(
        id = _id,
        imageUrl = _imageUrl,
        redirectUrl = _redirectUrl,
        redirectCategoryId = _redirectCategoryId,
        redirectCategoryName = _redirectCategoryName,
        ratio = _ratio,
        dashboardSectionOrder = _dashboardSectionOrder,
        radius = _radius,
        departments = _departments
    )
  }

  override fun toJson(writer: JsonWriter, value_: DashboardImageBarNullable?) {
    if (value_ == null) {
      // Only the nullSafe() wrapper turns a null image bar into JSON null; calling this adapter
      // directly with null throws.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.name("ratio")
    doubleAdapter.toJson(writer, value_.ratio)
    writer.name("dashboardSectionOrder")
    integerAdapter.toJson(writer, value_.dashboardSectionOrder)
    writer.name("radius")
    integerAdapter.toJson(writer, value_.radius)
    writer.name("departments")
    stringListAdapter.toJson(writer, value_.departments)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DashboardImageBarNullable").append(')')
    }
}
