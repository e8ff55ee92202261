/*
 * Converts CoreApiOrder objects to and from JSON with Moshi, mapping the JSON key "id" to the
 * orderId property. fromJson collects values into locals and records in a bitmask whether the
 * "alternativePrices" key appeared. That mask decides between calling the constructor directly and
 * calling the defaults-aware constructor through reflection, whose handle is cached in
 * constructorCache. writeOrder, reached through toJson, writes all ten keys back.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CoreApiOrderJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "source",
      "transactionNumber", "createdAt", "finalPrice", "currency", "image", "itemsCount",
      "alternativePrices")

  /**
   * This delegate is shared by every required String field: orderId, status, source, currency and
   * image.
   */
  private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * It has the same String type as orderIdAdapter but is typed nullable, and it is used only for
   * the optional transactionNumber.
   */
  private val transactionNumberAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "transactionNumber")

  /**
   * This delegate resolves to whatever LocalDateTime adapter the Moshi instance has registered, so
   * the conversion of the date text happens there and not in this class.
   */
  private val createdAtAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  private val finalPriceAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "finalPrice")

  private val itemsCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemsCount")

  private val alternativePricesAdapter: JsonAdapter<CoreApiAlternativePrices?> =
      moshi.adapter(CoreApiAlternativePrices::class.java, emptySet(), "alternativePrices")

  @Volatile
  private var constructorCache: Constructor<CoreApiOrder>? = null

  /**
   * Capacity 34 is the prefix's 21 characters, plus 12 for the class name, plus one for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CoreApiOrder").append(')') }

  /**
   * Apart from the mask, keys are handled as in the item adapter: required fields reject JSON
   * null, and unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): CoreApiOrder {
    var orderId: String? = null
    var status: String? = null
    var source: String? = null
    var transactionNumber: String? = null
    var createdAt: LocalDateTime? = null
    var finalPrice: Double? = null
    var currency: String? = null
    var image: String? = null
    var itemsCount: Int? = null
    var alternativePrices: CoreApiAlternativePrices? = null
    reader.beginObject()
    // The mask starts with all 32 bits set, meaning the defaultable parameter should take its
    // default; branch 9 clears bit 9 once that key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            orderId = orderIdAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("orderId", "id", reader)
        }
        1 -> {
            status = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                "status", reader)
        }
        2 -> {
            source = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                "source", reader)
        }
        3 -> transactionNumber = transactionNumberAdapter.fromJson(reader)
        4 -> {
            createdAt = createdAtAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("createdAt", "createdAt", reader)
        }
        5 -> {
            finalPrice = finalPriceAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
        }
        6 -> {
            currency = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                "currency", reader)
        }
        7 -> image = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        8 -> {
            itemsCount = itemsCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemsCount",
                "itemsCount", reader)
        }
        9 -> {
            alternativePrices = alternativePricesAdapter.fromJson(reader)
            // Clearing 0x200 marks alternativePrices as supplied even when its JSON value was
            // null, so an explicit null reaches the constructor instead of being replaced by the
            // default.
            mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFDFF is -1 with only bit 9 cleared, which is the mask's value after the key was seen.
    // For example, a payload without "alternativePrices" leaves mask0 at -1, so control takes the
    // reflective branch and the property's declared default applies.
    if (mask0 == 0xFFFFFDFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CoreApiOrder(
          orderId = orderId ?: throw Util.missingProperty("orderId", "id", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          transactionNumber = transactionNumber,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
          currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
          image = image ?: throw Util.missingProperty("image", "image", reader),
          itemsCount = itemsCount ?: throw Util.missingProperty("itemsCount", "itemsCount", reader),
          alternativePrices = alternativePrices
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (including DefaultConstructorMarker)
      val localConstructor: Constructor<CoreApiOrder> = this.constructorCache ?:
          CoreApiOrder::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, LocalDateTime::class.java, Double::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              CoreApiAlternativePrices::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // These arguments must line up with the types passed to getDeclaredConstructor above: ten
      // properties, then the mask, then null for the marker. Any change to CoreApiOrder's
      // constructor parameters has to be mirrored in both lists, or the lookup throws
      // NoSuchMethodException.
      return localConstructor.newInstance(
          orderId ?: throw Util.missingProperty("orderId", "id", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          transactionNumber,
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
          currency ?: throw Util.missingProperty("currency", "currency", reader),
          image ?: throw Util.missingProperty("image", "image", reader),
          itemsCount ?: throw Util.missingProperty("itemsCount", "itemsCount", reader),
          alternativePrices,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CoreApiOrder?) {
    writeOrder(writer, value_)
  }

  /**
   * orderId is written under the JSON name "id", matching the name fromJson reads, so an order
   * written here maps back onto the same property.
   */
  fun writeOrder(writer: JsonWriter, value_: CoreApiOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    orderIdAdapter.toJson(writer, value_.orderId)
    writer.name("status")
    orderIdAdapter.toJson(writer, value_.status)
    writer.name("source")
    orderIdAdapter.toJson(writer, value_.source)
    writer.name("transactionNumber")
    transactionNumberAdapter.toJson(writer, value_.transactionNumber)
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("finalPrice")
    finalPriceAdapter.toJson(writer, value_.finalPrice)
    writer.name("currency")
    orderIdAdapter.toJson(writer, value_.currency)
    writer.name("image")
    orderIdAdapter.toJson(writer, value_.image)
    writer.name("itemsCount")
    itemsCountAdapter.toJson(writer, value_.itemsCount)
    writer.name("alternativePrices")
    alternativePricesAdapter.toJson(writer, value_.alternativePrices)
    writer.endObject()
  }
}
