/*
 * Converts DashboardImageBarSliderNullable to and from JSON, including its nested list of slider
 * items. Six delegate adapters are looked up once from Moshi. The item list adapter wraps an
 * element adapter, so each entry of items is read and written as a
 * DashboardImageBarSliderItemNullable. fromJson fills nullable locals by key and builds the slider
 * only after the whole object, nested items included, has been consumed. toJson mirrors the ten
 * keys in order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardImageBarSliderNullableJsonAdapter(
  moshi: Moshi,
): JsonAdapter<DashboardImageBarSliderNullable>() {
  /**
   * selectName returns a name's position here, 0 for id through 9 for items, and the when branches
   * in fromJson depend on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "ratio", "imgVisible",
      "dashboardSectionOrder", "headerText", "headerUrl", "headerRedirectCategoryId",
      "headerRedirectCategoryName", "departments", "items")

  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Serves both ratio and imgVisible; boxing keeps JSON null readable as null.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "ratio")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "dashboardSectionOrder")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "headerText")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "departments")

  /**
   * Moshi builds a list adapter from the parameterized List type and resolves the element type's
   * own adapter for each entry of the array.
   */
  private val itemListAdapter: JsonAdapter<List<DashboardImageBarSliderItemNullable>?> =
      moshi.adapter<List<DashboardImageBarSliderItemNullable>>(Types.newParameterizedType(
      List::class.java, DashboardImageBarSliderItemNullable::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): DashboardImageBarSliderNullable {
    var _id: Long? = null
    var _ratio: Double? = null
    var _imgVisible: Double? = null
    var _dashboardSectionOrder: Int? = null
    var _headerText: String? = null
    var _headerUrl: String? = null
    var _headerRedirectCategoryId: Long? = null
    var _headerRedirectCategoryName: String? = null
    var _departments: List<String>? = null
    var _items: List<DashboardImageBarSliderItemNullable>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _id = longAdapter.fromJson(reader)
        1 -> _ratio = doubleAdapter.fromJson(reader)
        2 -> _imgVisible = doubleAdapter.fromJson(reader)
        3 -> _dashboardSectionOrder = integerAdapter.fromJson(reader)
        4 -> _headerText = stringAdapter.fromJson(reader)
        5 -> _headerUrl = stringAdapter.fromJson(reader)
        6 -> _headerRedirectCategoryId = longAdapter.fromJson(reader)
        7 -> _headerRedirectCategoryName = stringAdapter.fromJson(reader)
        8 -> _departments = stringListAdapter.fromJson(reader)
        // Reading items recurses into the element adapter, so a malformed item throws here and
        // aborts the whole slider.
        9 -> _items = itemListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Because the slider is built only after the closing brace is consumed, a truncated document
    // throws before any partial slider exists.
    reader.endObject()
    return DashboardImageBarSliderNullable(
        id = _id,
        ratio = _ratio,
        imgVisible = _imgVisible,
        dashboardSectionOrder = _dashboardSectionOrder,
        headerText = _headerText,
        headerUrl = _headerUrl,
        headerRedirectCategoryId = _headerRedirectCategoryId,
        headerRedirectCategoryName = _headerRedirectCategoryName,
        departments = _departments,
        items = _items
    )
  }

  override fun toJson(writer: JsonWriter, value_: DashboardImageBarSliderNullable?) {
    if (value_ == null) {
      // Only the nullSafe() wrapper turns a null slider into JSON null; called directly, this
      // throws.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is followed by its value even when null. Unless the writer has serializeNulls
    // enabled, Moshi drops a name whose value is null, so null fields vanish from the output.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("ratio")
    doubleAdapter.toJson(writer, value_.ratio)
    writer.name("imgVisible")
    doubleAdapter.toJson(writer, value_.imgVisible)
    writer.name("dashboardSectionOrder")
    integerAdapter.toJson(writer, value_.dashboardSectionOrder)
    writer.name("headerText")
    stringAdapter.toJson(writer, value_.headerText)
    writer.name("headerUrl")
    stringAdapter.toJson(writer, value_.headerUrl)
    writer.name("headerRedirectCategoryId")
    longAdapter.toJson(writer, value_.headerRedirectCategoryId)
    writer.name("headerRedirectCategoryName")
    stringAdapter.toJson(writer, value_.headerRedirectCategoryName)
    writer.name("departments")
    stringListAdapter.toJson(writer, value_.departments)
    writer.name("items")
    itemListAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * 53 is the exact result length: 21 for the prefix, 31 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("DashboardImageBarSliderNullable").append(')')
    }
}
