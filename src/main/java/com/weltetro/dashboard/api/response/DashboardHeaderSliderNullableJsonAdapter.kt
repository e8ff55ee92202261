/*
 * Converts a header slider section between a JSON object and DashboardHeaderSliderNullable. Five
 * delegate adapters are built once, and the items adapter hands each list element to the adapter
 * Moshi resolves for DashboardHeaderSliderItemNullable. fromJson collects values in locals in
 * whatever order the keys arrive, skips unknown keys, and constructs the object after the closing
 * brace. toJson writes the six keys in table order. Every field may be null or absent.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardHeaderSliderNullableJsonAdapter(moshi: Moshi) :
    JsonAdapter<DashboardHeaderSliderNullable>() {
  /**
   * fromJson's when branches use the indices from this list, from 0 for "id" to 5 for "items", so
   * reordering it would misroute values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "dashboardSectionOrder",
      "departments", "swapTime", "ratio", "items")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * Also used for swapTime, as both fields are nullable Int.
   */
  private val dashboardSectionOrderAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "dashboardSectionOrder")

  private val departmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "departments")

  private val ratioAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "ratio")

  /**
   * The element adapter is looked up through the same Moshi instance, so the items are parsed and
   * written however that instance handles DashboardHeaderSliderItemNullable.
   */
  private val itemsAdapter: JsonAdapter<List<DashboardHeaderSliderItemNullable>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardHeaderSliderItemNullable::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): DashboardHeaderSliderNullable {
    var id: Long? = null
    var dashboardSectionOrder: Int? = null
    var departments: List<String>? = null
    var swapTime: Int? = null
    var ratio: Double? = null
    var items: List<DashboardHeaderSliderItemNullable>? = null
    reader.beginObject()
    // When a key appears twice the last value is kept, and when it is missing the field stays
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> dashboardSectionOrder = dashboardSectionOrderAdapter.fromJson(reader)
        2 -> departments = departmentsAdapter.fromJson(reader)
        // swapTime shares the Int adapter of dashboardSectionOrder.
        3 -> swapTime = dashboardSectionOrderAdapter.fromJson(reader)
        4 -> ratio = ratioAdapter.fromJson(reader)
        5 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipValue the unread value would be taken as the next key.
          reader.skipValue()
        }
      }
    }
    // Must run after the loop so the reader moves past this object's closing brace.
    reader.endObject()
    return DashboardHeaderSliderNullable(
        id = id,
        dashboardSectionOrder = dashboardSectionOrder,
        departments = departments,
        swapTime = swapTime,
        ratio = ratio,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: DashboardHeaderSliderNullable?) {
    // Null input throws; a section that may be null must be written through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("dashboardSectionOrder")
    dashboardSectionOrderAdapter.toJson(writer, value.dashboardSectionOrder)
    writer.name("departments")
    departmentsAdapter.toJson(writer, value.departments)
    writer.name("swapTime")
    dashboardSectionOrderAdapter.toJson(writer, value.swapTime)
    writer.name("ratio")
    ratioAdapter.toJson(writer, value.ratio)
    writer.name("items")
    // A null list is handed to the delegate as it is; the writer's serializeNulls setting decides
    // whether "items" appears.
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * The capacity of 51 is 21 prefix characters, 29 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DashboardHeaderSliderNullable").append(')') }
}
