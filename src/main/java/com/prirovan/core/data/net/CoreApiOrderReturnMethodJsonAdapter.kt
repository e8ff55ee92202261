/*
 * Converts CoreApiOrderReturnMethod values to and from JSON objects with ten keys. Each value is
 * handed to an adapter taken from the Moshi instance at construction. fromJson reads the keys in
 * any order into nullable locals and records in a bitmask whether unavailabilityReasons appeared.
 * It then builds the object through either the primary constructor or Kotlin's default-argument
 * constructor, which is looked up by reflection and cached in constructorRef. toJson writes all
 * ten keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CoreApiOrderReturnMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiOrderReturnMethod>() {
  /**
   * The position of each key is the index selectName returns and the index the when branches in
   * fromJson match on, so reordering or inserting a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "type",
      "descLine1",
      "descLine2",
      "unavailable",
      "logo",
      "returnableItemsIds",
      "unavailabilityReasons", "payment")

  /**
   * One String adapter serves every string field; the trailing argument names the property for
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "unavailable")

  /**
   * The element type is the boxed Long class because generic list elements cannot be primitives,
   * so IDs such as [12, 40] decode as List<Long>.
   */
  private val longListAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "returnableItemsIds")

  private val reasonListAdapter: JsonAdapter<List<CoreApiUnavailabilityReason>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreApiUnavailabilityReason::class.java), emptySet(), "unavailabilityReasons")

  private val paymentAdapter: JsonAdapter<CoreApiOrderReturnPayment> =
      moshi.adapter(CoreApiOrderReturnPayment::class.java, emptySet(), "payment")

  @Volatile
  private var constructorRef: Constructor<CoreApiOrderReturnMethod>? = null

  override fun fromJson(reader: JsonReader): CoreApiOrderReturnMethod {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var descLine1: String? = null
    var descLine2: String? = null
    var unavailable: Boolean? = null
    var logo: String? = null
    var returnableItemsIds: List<Long>? = null
    var unavailabilityReasons: List<CoreApiUnavailabilityReason>? = null
    var payment: CoreApiOrderReturnPayment? = null
    // Starts with all 32 bits set; a set bit tells Kotlin's default-argument constructor to use
    // that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, which is why the -1
      // branch calls skipName before skipValue; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property throws unexpectedNull here, a different
        // error from the missingProperty raised later when the key is absent.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> descLine1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descLine1",
            "descLine1", reader)
        4 -> descLine2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descLine2",
            "descLine2", reader)
        5 -> unavailable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("unavailable", "unavailable", reader)
        6 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        7 -> returnableItemsIds = longListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("returnableItemsIds", "returnableItemsIds", reader)
        8 -> {
          unavailabilityReasons = reasonListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unavailabilityReasons", "unavailabilityReasons", reader)
          // Clears bit 8 (0x100), the ninth constructor parameter, turning -1 into 0xfffffeff.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> payment = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
            "payment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means unavailabilityReasons was read, so the primary constructor can be used; the
    // cast below cannot fail because a null value already threw.
    if (mask0 == 0xfffffeff.toInt()) {
      return CoreApiOrderReturnMethod(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          descLine1 = descLine1 ?: throw Util.missingProperty("descLine1", "descLine1", reader),
          descLine2 = descLine2 ?: throw Util.missingProperty("descLine2", "descLine2", reader),
          isUnavailable = unavailable ?: throw Util.missingProperty("unavailable", "unavailable",
              reader),
          logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
          returnableItemsIds = returnableItemsIds ?: throw Util.missingProperty("returnableItemsIds",
              "returnableItemsIds", reader),
          unavailabilityReasons = unavailabilityReasons as List<CoreApiUnavailabilityReason>,
          payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
      )
    } else {
      // Reached when unavailabilityReasons was absent; the parameter list is the primary one plus
      // the Int mask and the DefaultConstructorMarker that Kotlin adds to its synthetic
      // default-argument constructor.
      val localConstructor: Constructor<CoreApiOrderReturnMethod> = this.constructorRef ?:
          CoreApiOrderReturnMethod::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
          CoreApiOrderReturnPayment::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 8 still set the constructor substitutes the declared default for
      // unavailabilityReasons, and the trailing null fills the marker slot; required keys are
      // checked in argument order, so an input of {} reports id as missing.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          descLine1 ?: throw Util.missingProperty("descLine1", "descLine1", reader),
          descLine2 ?: throw Util.missingProperty("descLine2", "descLine2", reader),
          unavailable ?: throw Util.missingProperty("unavailable", "unavailable", reader),
          logo ?: throw Util.missingProperty("logo", "logo", reader),
          returnableItemsIds ?: throw Util.missingProperty("returnableItemsIds",
              "returnableItemsIds", reader),
          unavailabilityReasons,
          payment ?: throw Util.missingProperty("payment", "payment", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiOrderReturnMethod?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is emitted, in this order, whatever order the keys had when read.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("descLine1")
    stringAdapter.toJson(writer, value_.descLine1)
    writer.name("descLine2")
    stringAdapter.toJson(writer, value_.descLine2)
    writer.name("unavailable")
    booleanAdapter.toJson(writer, value_.isUnavailable)
    writer.name("logo")
    stringAdapter.toJson(writer, value_.logo)
    writer.name("returnableItemsIds")
    longListAdapter.toJson(writer, value_.returnableItemsIds)
    writer.name("unavailabilityReasons")
    reasonListAdapter.toJson(writer, value_.unavailabilityReasons)
    writer.name("payment")
    paymentAdapter.toJson(writer, value_.payment)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact output length: 21 prefix characters, a 24-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderReturnMethod").append(')') }
}
