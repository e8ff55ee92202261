/*
 * Reads and writes CoreApiOrderComplaint as a JSON object keyed by its seven property names. Each
 * property gets its own delegate adapter from the Moshi instance at construction, and both
 * directions route values through them. fromJson gathers values into nullable locals while walking
 * the object, then checks them together when building the result. toJson emits every key in
 * declaration order. Six properties are required; only the courier date list may be absent or
 * null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDate
import com.squareup.moshi.internal.Util as JsonUtils

class CoreApiOrderComplaintJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiOrderComplaint>() {
  /**
   * Index order here is what the when branches in fromJson match on, from returnMethods at 0
   * through courierDates at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("returnMethods", "reasonOptions",
      "resolutionOptions", "returnableItems", "defectDates", "nextAvailableCourierDate",
      "courierDates")

  private val returnMethodsAdapter: JsonAdapter<List<CoreApiOrderReturnMethod>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiOrderReturnMethod::class.java),
      emptySet(), "returnMethods")

  private val reasonOptionsAdapter: JsonAdapter<List<CoreApiOrderReasonOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiOrderReasonOption::class.java),
      emptySet(), "reasonOptions")

  private val resolutionOptionsAdapter: JsonAdapter<List<CoreApiOrderResolutionOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreApiOrderResolutionOption::class.java), emptySet(), "resolutionOptions")

  private val returnableItemsAdapter: JsonAdapter<List<CoreApiCartProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiCartProduct::class.java),
      emptySet(), "returnableItems")

  private val defectDatesAdapter: JsonAdapter<List<CoreApiOrderDefectDate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiOrderDefectDate::class.java),
      emptySet(), "defectDates")

  /**
   * Dates go through whatever LocalDate adapter the given Moshi instance supplies; this class does
   * no date parsing itself.
   */
  private val nextAvailableCourierDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, emptySet(), "nextAvailableCourierDate")

  /**
   * Declared nullable to match the one optional property; its fromJson result is stored without a
   * null check.
   */
  private val courierDatesAdapter: JsonAdapter<List<CoreApiCourierDate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiCourierDate::class.java),
      emptySet(), "courierDates")

  /**
   * A JSON null on a required key throws at once via unexpectedNull, while a key that never
   * appears is caught only after endObject, via missingProperty. For example, {"returnMethods":[]}
   * with nothing else fails at reasonOptions, the first missing value reached in the constructor
   * arguments.
   */
  override fun fromJson(reader: JsonReader): CoreApiOrderComplaint? {
    var returnMethods: List<CoreApiOrderReturnMethod>? = null
    var reasonOptions: List<CoreApiOrderReasonOption>? = null
    var resolutionOptions: List<CoreApiOrderResolutionOption>? = null
    var returnableItems: List<CoreApiCartProduct>? = null
    var defectDates: List<CoreApiOrderDefectDate>? = null
    var nextAvailableCourierDate: LocalDate? = null
    var courierDates: List<CoreApiCourierDate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> returnMethods = returnMethodsAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("returnMethods", "returnMethods", reader)
        1 -> reasonOptions = reasonOptionsAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("reasonOptions", "reasonOptions", reader)
        2 -> resolutionOptions = resolutionOptionsAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("resolutionOptions", "resolutionOptions", reader)
        3 -> returnableItems = returnableItemsAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("returnableItems", "returnableItems", reader)
        4 -> defectDates = defectDatesAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("defectDates", "defectDates", reader)
        5 -> nextAvailableCourierDate = nextAvailableCourierDateAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("nextAvailableCourierDate", "nextAvailableCourierDate", reader)
        // No null check, so an absent key and an explicit null both leave courierDates null.
        6 -> courierDates = courierDatesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested array or object, so the
          // reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object; the required-field checks
    // run only once every key has been seen.
    reader.endObject()
    return CoreApiOrderComplaint(
        returnMethods = returnMethods ?: throw JsonUtils.missingProperty("returnMethods",
            "returnMethods", reader),
        reasonOptions = reasonOptions ?: throw JsonUtils.missingProperty("reasonOptions",
            "reasonOptions", reader),
        resolutionOptions = resolutionOptions ?: throw JsonUtils.missingProperty("resolutionOptions",
            "resolutionOptions", reader),
        returnableItems = returnableItems ?: throw JsonUtils.missingProperty("returnableItems",
            "returnableItems", reader),
        defectDates = defectDates ?: throw JsonUtils.missingProperty("defectDates", "defectDates",
            reader),
        nextAvailableCourierDate = nextAvailableCourierDate ?: throw
            JsonUtils.missingProperty("nextAvailableCourierDate", "nextAvailableCourierDate", reader),
        courierDates = courierDates
    )
  }

  /**
   * A null value is refused rather than written; nullable values need the nullSafe wrapper named
   * in the message.
   */
  override fun toJson(writer: JsonWriter, value_: CoreApiOrderComplaint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returnMethods")
    returnMethodsAdapter.toJson(writer, value_.returnMethods)
    writer.name("reasonOptions")
    reasonOptionsAdapter.toJson(writer, value_.reasonOptions)
    writer.name("resolutionOptions")
    resolutionOptionsAdapter.toJson(writer, value_.resolutionOptions)
    writer.name("returnableItems")
    returnableItemsAdapter.toJson(writer, value_.returnableItems)
    writer.name("defectDates")
    defectDatesAdapter.toJson(writer, value_.defectDates)
    writer.name("nextAvailableCourierDate")
    nextAvailableCourierDateAdapter.toJson(writer, value_.nextAvailableCourierDate)
    writer.name("courierDates")
    // courierDates is passed on even when null, so whether the key appears depends on the writer's
    // null-serialization setting.
    courierDatesAdapter.toJson(writer, value_.courierDates)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 characters of prefix, 21 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderComplaint").append(')') }
}
