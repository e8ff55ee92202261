/*
 * Converts ShopProductResponse to and from JSON objects with Moshi. fromJson reads keys in any
 * order into local variables, matching each name by its position in options. It then builds the
 * object with the plain constructor, or through a reflectively found constructor that takes a
 * bitmask of which defaults to apply when some defaulted keys were absent. toJson writes every
 * property back under the same key names. The child adapters are resolved once from the Moshi
 * instance, and both directions share them; the only mutable state is the cached constructor.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class ShopProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShopProductResponse>() {
  /**
   * Key order matters here. selectName returns the position in this list, and fromJson's when
   * branches and mask bits are keyed to those positions, so inserting a name shifts every later
   * index. The JSON key "photo" fills the photos property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "sku", "photo", "firstPhoto", "name", "currency", "regularPrice", "finalPrice",
      "mobileFinalPrice", "alternativePrices", "sticker", "colorOptions", "version",
      "strictOmnibusPrices", "minQty", "brand", "stickers", "hasPdpVideo")

  /**
   * Each adapter is reused for every field of its type. This one reads productId, sku, name and
   * currency; nullableIntAdapter serves both version and minQty, and nullableStringAdapter serves
   * firstPhoto and brand.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val photosAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "photos")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstPhoto")

  /**
   * This non-null adapter reads regularPrice and finalPrice, whose JSON null is rejected;
   * mobileFinalPrice uses the boxed nullable adapter instead.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "regularPrice")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "mobileFinalPrice")

  private val alternativePricesAdapter: JsonAdapter<AlternativePricesResponse> =
      moshi.adapter(AlternativePricesResponse::class.java, emptySet(), "alternativePrices")

  private val stickerAdapter: JsonAdapter<ProductStickerResponse> =
      moshi.adapter(ProductStickerResponse::class.java, emptySet(), "sticker")

  private val colorOptionsAdapter: JsonAdapter<List<ProductColorOptionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductColorOptionResponse::class.java), emptySet(), "colorOptions")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

  private val historicPricesAdapter: JsonAdapter<ProductHistoricPricesResponse> =
      moshi.adapter(ProductHistoricPricesResponse::class.java, emptySet(), "strictOmnibusPrices")

  private val couponStickersAdapter: JsonAdapter<CouponStickersResponse> =
      moshi.adapter(CouponStickersResponse::class.java, emptySet(), "stickers")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasPdpVideo")

  @Volatile
  private var constructorRef: Constructor<ShopProductResponse>? = null

  /**
   * Required keys (productId, sku, photo, name, currency, regularPrice, finalPrice) fail with
   * unexpectedNull when given JSON null and with missingProperty when absent. A repeated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): ShopProductResponse {
    // The mask starts with every bit set. A bit is cleared only when the key at that index is
    // read, so a bit still set means the declared default is used.
    var mask0 = -1
    var productId: String? = null
    var sku: String? = null
    var photos: List<String>? = null
    var firstPhoto: String? = null
    var name: String? = null
    var currency: String? = null
    var regularPrice: Double? = null
    var finalPrice: Double? = null
    var mobileFinalPrice: Double? = null
    var alternativePrices: AlternativePricesResponse? = null
    var sticker: ProductStickerResponse? = null
    var colorOptions: List<ProductColorOptionResponse>? = null
    var version: Int? = null
    var strictOmnibusPrices: ProductHistoricPricesResponse? = null
    var minQty: Int? = null
    var brand: String? = null
    var stickers: CouponStickersResponse? = null
    var hasPdpVideo: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId", "productId",
            reader)
        1 -> sku = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sku", "sku", reader)
        2 -> photos = photosAdapter.fromJson(reader) ?: throw unexpectedNull("photos", "photo", reader)
        3 -> firstPhoto = nullableStringAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        5 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency", "currency", reader)
        6 -> regularPrice =
            doubleAdapter.fromJson(reader) ?: throw unexpectedNull("regularPrice", "regularPrice", reader)
        7 -> finalPrice =
            doubleAdapter.fromJson(reader) ?: throw unexpectedNull("finalPrice", "finalPrice", reader)
        8 -> mobileFinalPrice = nullableDoubleAdapter.fromJson(reader)
        9 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
        10 -> {
          sticker = stickerAdapter.fromJson(reader)
          // Bit 10 matches options index 10. It is cleared even when the value is JSON null, so
          // "sticker": null yields null rather than the default.
          mask0 = mask0 and 0x400.inv()
        }
        11 -> colorOptions = colorOptionsAdapter.fromJson(reader)
        12 -> version = nullableIntAdapter.fromJson(reader)
        13 -> strictOmnibusPrices = historicPricesAdapter.fromJson(reader)
        14 -> {
          minQty = nullableIntAdapter.fromJson(reader)
          // minQty, brand and stickers clear bits 14, 15 and 16, which are their options indices.
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          brand = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          stickers = couponStickersAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> hasPdpVideo = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xfffe3bff is -1 with bits 10, 14, 15 and 16 cleared, so this branch runs only when sticker,
    // minQty, brand and stickers all appeared. For example, a payload without brand leaves 0x8000
    // set, mask0 becomes 0xfffebbff, and the reflective path runs.
    if (mask0 == 0xfffe3bff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShopProductResponse(
          productId = productId ?: throw missingProperty("productId", "productId", reader),
          sku = sku ?: throw missingProperty("sku", "sku", reader),
          photos = photos ?: throw missingProperty("photos", "photo", reader),
          firstPhoto = firstPhoto,
          name = name ?: throw missingProperty("name", "name", reader),
          currency = currency ?: throw missingProperty("currency", "currency", reader),
          regularPrice = regularPrice ?: throw missingProperty("regularPrice", "regularPrice", reader),
          finalPrice = finalPrice ?: throw missingProperty("finalPrice", "finalPrice", reader),
          mobileFinalPrice = mobileFinalPrice,
          alternativePrices = alternativePrices,
          sticker = sticker,
          colorOptions = colorOptions,
          version = version,
          strictOmnibusPrices = strictOmnibusPrices,
          minQty = minQty,
          brand = brand,
          stickers = stickers,
          hasPdpVideo = hasPdpVideo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The parameter types must match the synthetic constructor exactly: primitive double for
        // the two required prices, boxed types for the nullable values, then the int mask and the
        // marker class.
        constructorRef = ShopProductResponse::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaObjectType, AlternativePricesResponse::class.java, ProductStickerResponse::class.java,
          List::class.java, Int::class.javaObjectType, ProductHistoricPricesResponse::class.java,
          Int::class.javaObjectType, String::class.java, CouponStickersResponse::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructorRef
      }
      // mask0 lets the constructor substitute declared defaults for the parameters whose bits are
      // still set, and the trailing marker argument is null. Required values are still checked
      // before the call.
      return constructorRef.newInstance(
          productId ?: throw missingProperty("productId", "productId", reader),
          sku ?: throw missingProperty("sku", "sku", reader),
          photos ?: throw missingProperty("photos", "photo", reader),
          firstPhoto,
          name ?: throw missingProperty("name", "name", reader),
          currency ?: throw missingProperty("currency", "currency", reader),
          regularPrice ?: throw missingProperty("regularPrice", "regularPrice", reader),
          finalPrice ?: throw missingProperty("finalPrice", "finalPrice", reader),
          mobileFinalPrice,
          alternativePrices,
          sticker,
          colorOptions,
          version,
          strictOmnibusPrices,
          minQty,
          brand,
          stickers,
          hasPdpVideo,
          mask0,
          null
      )
    }
  }

  /**
   * All eighteen properties are written in declaration order. The photos list goes out under
   * "photo", the same key fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value: ShopProductResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("photo")
    photosAdapter.toJson(writer, value.photos)
    writer.name("firstPhoto")
    nullableStringAdapter.toJson(writer, value.firstPhoto)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("regularPrice")
    doubleAdapter.toJson(writer, value.regularPrice)
    writer.name("finalPrice")
    doubleAdapter.toJson(writer, value.finalPrice)
    writer.name("mobileFinalPrice")
    nullableDoubleAdapter.toJson(writer, value.mobileFinalPrice)
    writer.name("alternativePrices")
    alternativePricesAdapter.toJson(writer, value.alternativePrices)
    writer.name("sticker")
    stickerAdapter.toJson(writer, value.sticker)
    writer.name("colorOptions")
    colorOptionsAdapter.toJson(writer, value.colorOptions)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.name("strictOmnibusPrices")
    historicPricesAdapter.toJson(writer, value.strictOmnibusPrices)
    writer.name("minQty")
    nullableIntAdapter.toJson(writer, value.minQty)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("stickers")
    couponStickersAdapter.toJson(writer, value.stickers)
    writer.name("hasPdpVideo")
    nullableBooleanAdapter.toJson(writer, value.hasPdpVideo)
    writer.endObject()
  }

  /**
   * 41 is the initial capacity of the builder.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ShopProductResponse").append(')')
    }
}
