/*
 * Converts ProductsTimerNullable to and from JSON objects through Moshi. The constructor gets one
 * delegate adapter per property type from the Moshi instance. Both fromJson and toJson route each
 * field through the delegate for its type, so one delegate serves several fields. Reading matches
 * keys against a fixed name table, keeps the last value seen for each key and leaves missing keys
 * null. Writing emits all 23 keys in one fixed order.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime

/**
 * Moshi has no built-in LocalDateTime adapter, so one must be registered on the Moshi passed in.
 * Otherwise this constructor throws while looking it up.
 */
class ProductsTimerNullableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductsTimerNullable>() {
  /**
   * The position in this table is the index that selectName returns, so the order must stay in
   * step with the when branches in fromJson. For example, 'text' is at index 2 and lands in branch
   * 2. A key not listed here gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "stickersIds",
      "text", "textColor", "imageUrlDashboard", "imageUrlBar", "headerBackgroundColor",
      "promoSecondsToEnd", "promoSTECalculatedMoment", "timerBackgroundColor", "timerColor",
      "priceBackgroundColor", "priceBackgroundColorDM", "borderColor", "iconUrl", "priceColor",
      "redirectCustomTagId", "redirectCustomTagName", "redirectCategoryId", "redirectCategoryName",
      "categoriesIds", "dashboardIds", "isCartRedirectActive")

  /**
   * Shared by id, promoSecondsToEnd and redirectCategoryId. Asking for the boxed Long type lets it
   * carry null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val listIntegerAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "stickersIds")

  /**
   * Serves all 14 String properties, from text through redirectCategoryName.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Used only for promoSTECalculatedMoment. Its text format is set by the LocalDateTime adapter
   * registered on the Moshi instance.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "promoSTECalculatedMoment")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "redirectCustomTagId")

  /**
   * Shared by categoriesIds and dashboardIds.
   */
  private val listLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "categoriesIds")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCartRedirectActive")

  /**
   * Starts every property at null, then walks the object's keys once and lets the matching
   * delegate read each value. A repeated key overwrites the earlier value, and a key never seen
   * stays null. For {"id":5,"foo":[1],"text":"a"} the result has id 5 and text "a". The key foo
   * matches no entry, so it takes the -1 branch and is skipped whole, array included.
   */
  override fun fromJson(reader: JsonReader): ProductsTimerNullable {
    var id: Long? = null
    var stickersIds: List<Int>? = null
    var text: String? = null
    var textColor: String? = null
    var imageUrlDashboard: String? = null
    var imageUrlBar: String? = null
    var headerBackgroundColor: String? = null
    var promoSecondsToEnd: Long? = null
    var promoSTECalculatedMoment: LocalDateTime? = null
    var timerBackgroundColor: String? = null
    var timerColor: String? = null
    var priceBackgroundColor: String? = null
    var priceBackgroundColorDM: String? = null
    var borderColor: String? = null
    var iconUrl: String? = null
    var priceColor: String? = null
    var redirectCustomTagId: Int? = null
    var redirectCustomTagName: String? = null
    var redirectCategoryId: Long? = null
    var redirectCategoryName: String? = null
    var categoriesIds: List<Long>? = null
    var dashboardIds: List<Long>? = null
    var isCartRedirectActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key only when it matches. On -1 the key is still pending, which is
      // why that branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> stickersIds = listIntegerAdapter.fromJson(reader)
        2 -> text = stringAdapter.fromJson(reader)
        3 -> textColor = stringAdapter.fromJson(reader)
        4 -> imageUrlDashboard = stringAdapter.fromJson(reader)
        5 -> imageUrlBar = stringAdapter.fromJson(reader)
        6 -> headerBackgroundColor = stringAdapter.fromJson(reader)
        7 -> promoSecondsToEnd = longAdapter.fromJson(reader)
        8 -> promoSTECalculatedMoment = localDateTimeAdapter.fromJson(reader)
        9 -> timerBackgroundColor = stringAdapter.fromJson(reader)
        10 -> timerColor = stringAdapter.fromJson(reader)
        11 -> priceBackgroundColor = stringAdapter.fromJson(reader)
        12 -> priceBackgroundColorDM = stringAdapter.fromJson(reader)
        13 -> borderColor = stringAdapter.fromJson(reader)
        14 -> iconUrl = stringAdapter.fromJson(reader)
        15 -> priceColor = stringAdapter.fromJson(reader)
        16 -> redirectCustomTagId = integerAdapter.fromJson(reader)
        17 -> redirectCustomTagName = stringAdapter.fromJson(reader)
        18 -> redirectCategoryId = longAdapter.fromJson(reader)
        19 -> redirectCategoryName = stringAdapter.fromJson(reader)
        20 -> categoriesIds = listLongAdapter.fromJson(reader)
        21 -> dashboardIds = listLongAdapter.fromJson(reader)
        22 -> isCartRedirectActive = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, nested arrays or objects included, so the next loop turn
          // starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so missing data never causes a rejection. An object with no known
    // keys yields an instance whose properties are all null.
    return ProductsTimerNullable(
        id = id,
        stickersIds = stickersIds,
        text = text,
        textColor = textColor,
        imageUrlDashboard = imageUrlDashboard,
        imageUrlBar = imageUrlBar,
        headerBackgroundColor = headerBackgroundColor,
        promoSecondsToEnd = promoSecondsToEnd,
        promoSTECalculatedMoment = promoSTECalculatedMoment,
        timerBackgroundColor = timerBackgroundColor,
        timerColor = timerColor,
        priceBackgroundColor = priceBackgroundColor,
        priceBackgroundColorDM = priceBackgroundColorDM,
        borderColor = borderColor,
        iconUrl = iconUrl,
        priceColor = priceColor,
        redirectCustomTagId = redirectCustomTagId,
        redirectCustomTagName = redirectCustomTagName,
        redirectCategoryId = redirectCategoryId,
        redirectCategoryName = redirectCategoryName,
        categoriesIds = categoriesIds,
        dashboardIds = dashboardIds,
        isCartRedirectActive = isCartRedirectActive
    )
  }

  /**
   * Writes keys in the same order as the options table and hands each value to its delegate even
   * when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: ProductsTimerNullable?) {
    // This adapter rejects a null record itself. A caller that needs to write null wraps it with
    // nullSafe(), which handles null before reaching here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With a writer whose serializeNulls is off, a name followed by a null value is dropped, so
    // null properties may be left out of the output instead of appearing as null.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("stickersIds")
    listIntegerAdapter.toJson(writer, value_.stickersIds)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("imageUrlDashboard")
    stringAdapter.toJson(writer, value_.imageUrlDashboard)
    writer.name("imageUrlBar")
    stringAdapter.toJson(writer, value_.imageUrlBar)
    writer.name("headerBackgroundColor")
    stringAdapter.toJson(writer, value_.headerBackgroundColor)
    writer.name("promoSecondsToEnd")
    longAdapter.toJson(writer, value_.promoSecondsToEnd)
    writer.name("promoSTECalculatedMoment")
    localDateTimeAdapter.toJson(writer, value_.promoSTECalculatedMoment)
    writer.name("timerBackgroundColor")
    stringAdapter.toJson(writer, value_.timerBackgroundColor)
    writer.name("timerColor")
    stringAdapter.toJson(writer, value_.timerColor)
    writer.name("priceBackgroundColor")
    stringAdapter.toJson(writer, value_.priceBackgroundColor)
    writer.name("priceBackgroundColorDM")
    stringAdapter.toJson(writer, value_.priceBackgroundColorDM)
    writer.name("borderColor")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("priceColor")
    stringAdapter.toJson(writer, value_.priceColor)
    writer.name("redirectCustomTagId")
    integerAdapter.toJson(writer, value_.redirectCustomTagId)
    writer.name("redirectCustomTagName")
    stringAdapter.toJson(writer, value_.redirectCustomTagName)
    writer.name("redirectCategoryId")
    longAdapter.toJson(writer, value_.redirectCategoryId)
    writer.name("redirectCategoryName")
    stringAdapter.toJson(writer, value_.redirectCategoryName)
    writer.name("categoriesIds")
    listLongAdapter.toJson(writer, value_.categoriesIds)
    writer.name("dashboardIds")
    listLongAdapter.toJson(writer, value_.dashboardIds)
    writer.name("isCartRedirectActive")
    booleanAdapter.toJson(writer, value_.isCartRedirectActive)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length of the result: 21 characters for 'GeneratedJsonAdapter(', 21
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProductsTimerNullable").append(')') }
}
