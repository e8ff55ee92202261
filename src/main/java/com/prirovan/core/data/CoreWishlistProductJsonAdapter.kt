/*
 * Reads and writes a CoreWishlistProduct as a JSON object with Moshi. The reader walks the object
 * key by key, uses the options table to turn each key into an index, and sends that value to the
 * nested adapter for its type. Values are held in local nullable variables until the object ends,
 * and then the product is built. The writer emits every property in the same order as the options
 * list. Both directions share the adapters created once in the constructor.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Holds one adapter per distinct property type, resolved from the given Moshi instance at
 * construction, so each parse or write does no adapter lookup.
 */
internal class CoreWishlistProductJsonAdapter(moshi: Moshi) : JsonAdapter<CoreWishlistProduct>() {
  /**
   * The position of each name here is the index that selectName returns, and fromJson's when
   * branches depend on it. Reordering or inserting a name without renumbering those branches would
   * route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "photos",
      "firstPhoto", "currency", "regularPrice", "finalPrice", "sku", "sticker", "colorOptions",
      "alternativePrices", "historicPrices", "minQty", "isAvailable", "color")

  private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "productId")

  /**
   * Moshi adapters are keyed by type, so this single String adapter also reads and writes currency
   * and sku. Its non-null type makes the callers reject JSON null themselves.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val photosAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "photos")

  /**
   * Same String type as nameAdapter but declared nullable, so a JSON null for firstPhoto is
   * accepted as null.
   */
  private val firstPhotoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstPhoto")

  /**
   * Also serves finalPrice, because both prices are primitive doubles.
   */
  private val regularPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "regularPrice")

  private val stickerAdapter: JsonAdapter<CoreProductSticker?> =
      moshi.adapter(CoreProductSticker::class.java, emptySet(), "sticker")

  private val colorOptionsAdapter: JsonAdapter<List<CoreProductColorOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoreProductColorOption::class.java), emptySet(), "colorOptions")

  private val alternativePricesAdapter: JsonAdapter<CoreAlternativePrices?> =
      moshi.adapter(CoreAlternativePrices::class.java, emptySet(), "alternativePrices")

  private val historicPricesAdapter: JsonAdapter<CoreProductHistoricPrices?> =
      moshi.adapter(CoreProductHistoricPrices::class.java, emptySet(), "historicPrices")

  private val minQtyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "minQty")

  private val isAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAvailable")

  private val colorAdapter: JsonAdapter<CoreProductColor?> = moshi.adapter(CoreProductColor::class.java,
      emptySet(), "color")

  /**
   * Fills the locals in a single pass over the object, in whatever order the keys arrive. Required
   * properties are checked twice: an explicit JSON null fails while reading, and an absent key
   * fails after endObject.
   */
  override fun fromJson(reader: JsonReader): com.prirovan.core.data.CoreWishlistProduct {
    // Null here means the key has not been seen yet. If a key appears twice, the later value
    // overwrites the earlier one.
    var productId: Long? = null
    var name: String? = null
    var photos: List<String>? = null
    var firstPhoto: String? = null
    var currency: String? = null
    var regularPrice: Double? = null
    var finalPrice: Double? = null
    var sku: String? = null
    var sticker: CoreProductSticker? = null
    var colorOptions: List<CoreProductColorOption>? = null
    var alternativePrices: CoreAlternativePrices? = null
    var historicPrices: CoreProductHistoricPrices? = null
    var minQty: Int? = null
    var isAvailable: Boolean? = null
    var color: CoreProductColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "currency" maps to index 4 and is read with nameAdapter. A key that
      // is not in options gives -1.
      when (reader.selectName(options)) {
        // An explicit null for a required field throws at once. The error names the property and
        // the reader's current path.
        0 -> productId = productIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productId", "productId", reader)
        1 -> name = nameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> photos = photosAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("photos", "photos", reader)
        // The optional properties (firstPhoto, sticker, alternativePrices, historicPrices, color)
        // take null whether the key is missing or set to null.
        3 -> firstPhoto = firstPhotoAdapter.fromJson(reader)
        4 -> currency = nameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currency", "currency", reader)
        5 -> regularPrice = regularPriceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regularPrice", "regularPrice", reader)
        6 -> finalPrice = regularPriceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
        7 -> sku = nameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sku", "sku", reader)
        8 -> sticker = stickerAdapter.fromJson(reader)
        9 -> colorOptions = colorOptionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("colorOptions", "colorOptions", reader)
        10 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
        11 -> historicPrices = historicPricesAdapter.fromJson(reader)
        12 -> minQty = minQtyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minQty", "minQty", reader)
        13 -> isAvailable = isAvailableAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
        14 -> color = colorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object has been consumed. Each required property still null at
    // this point was never present, so a missing-property error is thrown.
    return com.prirovan.core.data.CoreWishlistProduct(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
        firstPhoto = firstPhoto,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        regularPrice = regularPrice ?: throw Util.missingProperty("regularPrice", "regularPrice",
            reader),
        finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        sticker = sticker,
        colorOptions = colorOptions ?: throw Util.missingProperty("colorOptions", "colorOptions",
            reader),
        alternativePrices = alternativePrices,
        historicPrices = historicPrices,
        minQty = minQty ?: throw Util.missingProperty("minQty", "minQty", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable",
            reader),
        color = color
    )
  }

  /**
   * Writes all fifteen keys on every call; nulls in the optional properties are passed to their
   * nested adapters.
   */
  override fun toJson(writer: JsonWriter, value_: com.prirovan.core.data.CoreWishlistProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("photos")
    photosAdapter.toJson(writer, value_.photos)
    writer.name("firstPhoto")
    firstPhotoAdapter.toJson(writer, value_.firstPhoto)
    writer.name("currency")
    nameAdapter.toJson(writer, value_.currency)
    writer.name("regularPrice")
    regularPriceAdapter.toJson(writer, value_.regularPrice)
    writer.name("finalPrice")
    regularPriceAdapter.toJson(writer, value_.finalPrice)
    writer.name("sku")
    nameAdapter.toJson(writer, value_.sku)
    writer.name("sticker")
    stickerAdapter.toJson(writer, value_.sticker)
    writer.name("colorOptions")
    colorOptionsAdapter.toJson(writer, value_.colorOptions)
    writer.name("alternativePrices")
    alternativePricesAdapter.toJson(writer, value_.alternativePrices)
    writer.name("historicPrices")
    historicPricesAdapter.toJson(writer, value_.historicPrices)
    writer.name("minQty")
    minQtyAdapter.toJson(writer, value_.minQty)
    writer.name("isAvailable")
    isAvailableAdapter.toJson(writer, value_.isAvailable)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  /**
   * The capacity of 41 equals the length of the final text: 21 characters for the prefix with its
   * parenthesis, 19 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CoreWishlistProduct").append(')') }
}
