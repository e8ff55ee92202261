/*
 * Converts a JSON object to and from DashboardSliderNullable through Moshi, matching six keys by
 * name. The constructor fetches scalar adapters plus two list adapters from the Moshi instance,
 * and both methods reuse them. The "items" list is handed to whatever adapter Moshi provides for
 * List<DashboardSliderItemNullable>, so each element is parsed by the item type's adapter.
 * fromJson collects values into locals and builds the slider at the end, while toJson writes all
 * six names in a fixed order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardSliderNullableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DashboardSliderNullable>() {
  /**
   * The index here is what selectName returns, so the branches 0 to 5 in fromJson must follow this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "dashboardSectionOrder",
      "departments",
      "swapTime",
      "ratio",
      "items"
  )

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * The boxed Int type lets null through, and both dashboardSectionOrder and swapTime share this
   * adapter.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "dashboardSectionOrder")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, because a Kotlin class
   * literal carries no type argument.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "departments")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "ratio")

  private val itemListAdapter: JsonAdapter<List<DashboardSliderItemNullable>?> =
      moshi.adapter<List<DashboardSliderItemNullable>?>(Types.newParameterizedType(List::class.java,
      DashboardSliderItemNullable::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): DashboardSliderNullable {
    var id: Long? = null
    var dashboardSectionOrder: Int? = null
    var departments: List<String>? = null
    var swapTime: Int? = null
    var ratio: Double? = null
    var items: List<DashboardSliderItemNullable>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"ratio":1.5,"extra":[1,2]}, "ratio" selects 4 and gives 1.5, while "extra" gives -1
      // and its array is skipped; every other field stays null.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> dashboardSectionOrder = integerAdapter.fromJson(reader)
        2 -> departments = stringListAdapter.fromJson(reader)
        3 -> swapTime = integerAdapter.fromJson(reader)
        4 -> ratio = doubleAdapter.fromJson(reader)
        5 -> items = itemListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardSliderNullable(
        id = id,
        dashboardSectionOrder = dashboardSectionOrder,
        departments = departments,
        swapTime = swapTime,
        ratio = ratio,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: DashboardSliderNullable?) {
    // Only a null slider is rejected; its null fields and lists are passed on to the adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("dashboardSectionOrder")
    integerAdapter.toJson(writer, value.dashboardSectionOrder)
    writer.name("departments")
    stringListAdapter.toJson(writer, value.departments)
    writer.name("swapTime")
    integerAdapter.toJson(writer, value.swapTime)
    writer.name("ratio")
    doubleAdapter.toJson(writer, value.ratio)
    writer.name("items")
    itemListAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * 45 = 21 for "GeneratedJsonAdapter(" + 23 for the class name + 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DashboardSliderNullable").append(')')
    }
}
