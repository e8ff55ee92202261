/*
 * Converts CoreApiOrderItem objects to and from JSON objects with Moshi. The constructor asks
 * Moshi for one delegate adapter per distinct value type and nullability, and each delegate is
 * shared by every field of that type. fromJson walks the object's keys once, matching each against
 * a fixed name table and holding values in nullable locals. It builds the item only after the
 * closing brace, so missing required keys are reported at that point. writeOrderItem, reached
 * through toJson, writes every field back under the same key names and in table order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiOrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiOrderItem>() {
  /**
   * Each position here is the branch number in fromJson's when, from 0 for "id" through 19 for
   * "isShortened"; inserting or reordering a name shifts every later branch, so the branches must
   * be renumbered with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "productId", "sku",
      "parentSku", "name", "size", "color", "img", "photosQty", "firstPhoto", "qty", "discount",
      "regularPrice", "finalPrice", "currency", "unitRegularPrice", "unitFinalPrice",
      "qtyReturned", "alternativePrices", "isShortened")

  /**
   * This delegate is requested with the primitive long type and is shared by id and productId,
   * because delegates are kept per value type rather than per key.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

  private val colorAdapter: JsonAdapter<CoreApiProductColor> =
      moshi.adapter(CoreApiProductColor::class.java, emptySet(), "color")

  /**
   * Requesting the boxed Integer type gives a delegate that lets JSON null through, so photosQty
   * and qtyReturned both stay optional.
   */
  private val photosQtyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "photosQty")

  private val firstPhotoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstPhoto")

  private val qtyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "qty")

  private val discountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "discount")

  /**
   * This boxed Double delegate is shared by the two optional unit prices, unitRegularPrice and
   * unitFinalPrice.
   */
  private val unitRegularPriceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "unitRegularPrice")

  private val alternativePricesAdapter: JsonAdapter<CoreApiAlternativePrices?> =
      moshi.adapter(CoreApiAlternativePrices::class.java, emptySet(), "alternativePrices")

  private val isShortenedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isShortened")

  /**
   * Capacity 38 is the exact length of the result: a 21-character prefix, 16 characters of class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CoreApiOrderItem").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
   * branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): CoreApiOrderItem {
    var id: Long? = null
    var productId: Long? = null
    var sku: String? = null
    var parentSku: String? = null
    var name: String? = null
    var size: String? = null
    var color: CoreApiProductColor? = null
    var img: String? = null
    var photosQty: Int? = null
    var firstPhoto: String? = null
    var qty: Int? = null
    var discount: Double? = null
    var regularPrice: Double? = null
    var finalPrice: Double? = null
    var currency: String? = null
    var unitRegularPrice: Double? = null
    var unitFinalPrice: Double? = null
    var qtyReturned: Int? = null
    var alternativePrices: CoreApiAlternativePrices? = null
    var isShortened: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name that is not in the table.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field fails here at the offending key, whereas
            // an absent key is caught only when the item is constructed below.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            productId = idAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("productId", "productId", reader)
        }
        // This one String delegate also serves parentSku, name, size, img and currency.
        2 -> sku = skuAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sku", "sku", reader)
        3 -> parentSku = skuAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("parentSku", "parentSku", reader)
        4 -> name = skuAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        5 -> size = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        6 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        7 -> img = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
        // Optional fields stay null both when the key is absent and when it holds JSON null, and
        // neither case raises an error.
        8 -> photosQty = photosQtyAdapter.fromJson(reader)
        9 -> firstPhoto = firstPhotoAdapter.fromJson(reader)
        10 -> qty = qtyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
        11 -> {
            // discount, regularPrice and finalPrice share the primitive double delegate, and all
            // three are required.
            discount = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                "discount", reader)
        }
        12 -> {
            regularPrice = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regularPrice",
                "regularPrice", reader)
        }
        13 -> {
            finalPrice = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalPrice",
                "finalPrice", reader)
        }
        14 -> currency = skuAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currency", "currency", reader)
        15 -> unitRegularPrice = unitRegularPriceAdapter.fromJson(reader)
        16 -> unitFinalPrice = unitRegularPriceAdapter.fromJson(reader)
        // qtyReturned reuses the optional Int delegate, so it is nullable in the same way as
        // photosQty.
        17 -> qtyReturned = photosQtyAdapter.fromJson(reader)
        18 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
        19 -> isShortened = isShortenedAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject has to follow the loop; without it the reader stays inside this object and the
    // caller's next read is misaligned.
    reader.endObject()
    // Every required local is checked here with missingProperty. For example, a payload that lacks
    // "currency" arrives with currency still null and throws naming that key. The seven optional
    // fields pass through as read.
    return CoreApiOrderItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        parentSku = parentSku ?: throw Util.missingProperty("parentSku", "parentSku", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        img = img ?: throw Util.missingProperty("img", "img", reader),
        photosQty = photosQty,
        firstPhoto = firstPhoto,
        qty = qty ?: throw Util.missingProperty("qty", "qty", reader),
        discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
        regularPrice = regularPrice ?: throw Util.missingProperty("regularPrice", "regularPrice",
            reader),
        finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        unitRegularPrice = unitRegularPrice,
        unitFinalPrice = unitFinalPrice,
        qtyReturned = qtyReturned,
        alternativePrices = alternativePrices,
        isShortened = isShortened
    )
  }

  /**
   * This simply forwards to writeOrderItem, which holds the writing logic and can also be called
   * directly.
   */
  override fun toJson(writer: JsonWriter, value_: CoreApiOrderItem?) {
    writeOrderItem(writer, value_)
  }

  /**
   * All twenty keys are written in the same order as options, each through the delegate that reads
   * it, so the output uses the names and value types that fromJson expects.
   */
  fun writeOrderItem(writer: JsonWriter, value_: CoreApiOrderItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("productId")
    idAdapter.toJson(writer, value_.productId)
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.name("parentSku")
    skuAdapter.toJson(writer, value_.parentSku)
    writer.name("name")
    skuAdapter.toJson(writer, value_.name)
    writer.name("size")
    skuAdapter.toJson(writer, value_.size)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("img")
    skuAdapter.toJson(writer, value_.img)
    writer.name("photosQty")
    photosQtyAdapter.toJson(writer, value_.photosQty)
    writer.name("firstPhoto")
    firstPhotoAdapter.toJson(writer, value_.firstPhoto)
    writer.name("qty")
    qtyAdapter.toJson(writer, value_.qty)
    writer.name("discount")
    discountAdapter.toJson(writer, value_.discount)
    writer.name("regularPrice")
    discountAdapter.toJson(writer, value_.regularPrice)
    writer.name("finalPrice")
    discountAdapter.toJson(writer, value_.finalPrice)
    writer.name("currency")
    skuAdapter.toJson(writer, value_.currency)
    writer.name("unitRegularPrice")
    unitRegularPriceAdapter.toJson(writer, value_.unitRegularPrice)
    writer.name("unitFinalPrice")
    unitRegularPriceAdapter.toJson(writer, value_.unitFinalPrice)
    writer.name("qtyReturned")
    photosQtyAdapter.toJson(writer, value_.qtyReturned)
    writer.name("alternativePrices")
    alternativePricesAdapter.toJson(writer, value_.alternativePrices)
    writer.name("isShortened")
    isShortenedAdapter.toJson(writer, value_.isShortened)
    writer.endObject()
  }
}
