/*
 * Converts cart JSON to and from CartResponse by hand, using Moshi's streaming reader and writer.
 * The constructor looks up one delegate adapter per distinct value type from the given Moshi, and
 * several properties share the same delegate. fromJson gathers each recognised key into a nullable
 * local. After the object closes, it builds CartResponse and throws for any required property that
 * never appeared. toJson writes every property back under the same JSON names. A few JSON names
 * differ from the property names: "id" maps to cartId, and "regularPrice", "finalPrice" and
 * "mobileFinalPrice" map to the products-prefixed prices.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util

/**
 * Every delegate is looked up in the constructor, so an adapter the Moshi instance cannot supply
 * fails here, not on the first parse.
 */
class CartResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartResponse>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order; inserting a name in the middle shifts every later index. A key that is not
   * listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "storeId", "isActive", "itemsCount", "itemsQty", "createdAt", "updatedAt", "discount",
      "couponDiscount", "taxAmount", "regularPrice", "finalPrice", "mobileFinalPrice",
      "alternativePrices", "freeShippingAmountLeft", "freeShippingAmountLeftMessage",
      "freeShippingAmountFrom", "currency", "coupons", "items", "hasUnavailableItems",
      "hasItemsToRecalculate", "recalculatedItems", "deliveryMethods")

  /**
   * A primitive-type delegate reads with nextLong and similar calls, which reject JSON null; this
   * one serves only the id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cartId")

  /**
   * Shared by storeId, itemsCount and itemsQty.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "storeId")

  /**
   * Shared by isActive and hasUnavailableItems.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActive")

  /**
   * Moshi has no built-in adapter for java.time types, so the Moshi passed in must already have
   * one registered for LocalDateTime. It parses both createdAt and updatedAt.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  /**
   * Serves the six required numbers: discount, couponDiscount, regularPrice, finalPrice,
   * freeShippingAmountLeft and freeShippingAmountFrom.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "discount")

  /**
   * Uses the boxed Double type, which Moshi makes null-safe, so taxAmount and mobileFinalPrice may
   * be JSON null or absent.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "taxAmount")

  private val alternativePricesAdapter: JsonAdapter<CartAlternativePricesResponse> =
      moshi.adapter(CartAlternativePricesResponse::class.java, emptySet(), "alternativePrices")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "freeShippingAmountLeftMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val nullableCouponListAdapter: JsonAdapter<List<CartCouponResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartCouponResponse::class.java),
      emptySet(), "coupons")

  /**
   * Built like the coupon list, but items is required: a null or missing list throws in fromJson,
   * while an empty array is accepted.
   */
  private val productListAdapter: JsonAdapter<List<CartProductResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProductResponse::class.java),
      emptySet(), "items")

  /**
   * Boxed type, so hasItemsToRecalculate tolerates null, unlike hasUnavailableItems, which goes
   * through booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasItemsToRecalculate")

  private val recalculatedItemsAdapter: JsonAdapter<RecalculatedItemsResponse?> =
      moshi.adapter(RecalculatedItemsResponse::class.java, emptySet(), "recalculatedItems")

  private val deliveryMethodListAdapter:
      JsonAdapter<List<CartDeliveryMethodResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CartDeliveryMethodResponse::class.java), emptySet(), "deliveryMethods")

  /**
   * Each local starts null to mean "not seen yet". A required key that arrives as JSON null throws
   * at once with unexpectedNull. A required key that never arrives throws after the loop with
   * missingProperty. Optional keys stay null whether they are absent or null. A repeated key
   * overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): CartResponse {
    var cartId_: Long? = null
    var storeId: Int? = null
    var isActive: Boolean? = null
    var itemsCount: Int? = null
    var itemsQty: Int? = null
    var createdAt: LocalDateTime? = null
    var updatedAt: LocalDateTime? = null
    var discount: Double? = null
    var couponDiscount: Double? = null
    var taxAmount: Double? = null
    var productsRegularPrice: Double? = null
    var productsFinalPrice: Double? = null
    var productsMobileFinalPrice: Double? = null
    var alternativePrices: CartAlternativePricesResponse? = null
    var freeShippingAmountLeft: Double? = null
    var freeShippingAmountLeftMessage: String? = null
    var freeShippingAmountFrom: Double? = null
    var currency: String? = null
    var coupons: List<CartCouponResponse>? = null
    var items: List<CartProductResponse>? = null
    var hasUnavailableItems: Boolean? = null
    var hasItemsToRecalculate: Boolean? = null
    var recalculatedItems: RecalculatedItemsResponse? = null
    var deliveryMethods: List<CartDeliveryMethodResponse>? = null
    // Throws if the next token is not the start of an object, before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error names both the Kotlin property and the JSON key, because the two differ for
          // this field.
          cartId_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartId", "id",
              reader)
        }
        1 -> {
          storeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId",
              reader)
        }
        2 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "isActive", reader)
        }
        3 -> {
          itemsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemsCount",
              "itemsCount", reader)
        }
        4 -> {
          itemsQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemsQty",
              "itemsQty", reader)
        }
        5 -> {
          createdAt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        6 -> {
          updatedAt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        7 -> {
          discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
        }
        8 -> {
          couponDiscount = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("couponDiscount", "couponDiscount", reader)
        }
        9 -> {
          // No null check here: taxAmount is optional, so null and absence both give null.
          taxAmount = nullableDoubleAdapter.fromJson(reader)
        }
        10 -> {
          // Stored under the products-prefixed property, but errors report it with the JSON key
          // "regularPrice".
          productsRegularPrice = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("productsRegularPrice", "regularPrice", reader)
        }
        11 -> {
          productsFinalPrice = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("productsFinalPrice", "finalPrice", reader)
        }
        12 -> {
          productsMobileFinalPrice = nullableDoubleAdapter.fromJson(reader)
        }
        13 -> {
          alternativePrices = alternativePricesAdapter.fromJson(reader)
        }
        14 -> {
          // Unlike the nullable message at index 15, both free-shipping amounts are required
          // numbers.
          freeShippingAmountLeft = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("freeShippingAmountLeft", "freeShippingAmountLeft", reader)
        }
        15 -> {
          freeShippingAmountLeftMessage = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          freeShippingAmountFrom = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("freeShippingAmountFrom", "freeShippingAmountFrom", reader)
        }
        17 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }
        18 -> {
          coupons = nullableCouponListAdapter.fromJson(reader)
        }
        19 -> {
          items = productListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
        }
        20 -> {
          hasUnavailableItems = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasUnavailableItems", "hasUnavailableItems", reader)
        }
        21 -> {
          hasItemsToRecalculate = nullableBooleanAdapter.fromJson(reader)
        }
        22 -> {
          recalculatedItems = recalculatedItemsAdapter.fromJson(reader)
        }
        23 -> {
          deliveryMethods = deliveryMethodListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the written order. For example, with only "id" and
    // "storeId" present, the first check to fail is isActive, which throws missingProperty.
    return CartResponse(
        cartId = cartId_ ?: throw Util.missingProperty("cartId", "id", reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        itemsCount = itemsCount ?: throw Util.missingProperty("itemsCount", "itemsCount", reader),
        itemsQty = itemsQty ?: throw Util.missingProperty("itemsQty", "itemsQty", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
        couponDiscount = couponDiscount ?: throw Util.missingProperty("couponDiscount",
            "couponDiscount", reader),
        taxAmount = taxAmount,
        productsRegularPrice = productsRegularPrice ?:
            throw Util.missingProperty("productsRegularPrice", "regularPrice", reader),
        productsFinalPrice = productsFinalPrice ?:
            throw Util.missingProperty("productsFinalPrice", "finalPrice", reader),
        productsMobileFinalPrice = productsMobileFinalPrice,
        alternativePrices = alternativePrices,
        freeShippingAmountLeft = freeShippingAmountLeft ?:
            throw Util.missingProperty("freeShippingAmountLeft", "freeShippingAmountLeft", reader),
        freeShippingAmountLeftMessage = freeShippingAmountLeftMessage,
        freeShippingAmountFrom = freeShippingAmountFrom ?:
            throw Util.missingProperty("freeShippingAmountFrom", "freeShippingAmountFrom", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        coupons = coupons,
        items = items ?: throw Util.missingProperty("items", "items", reader),
        hasUnavailableItems = hasUnavailableItems ?:
            throw Util.missingProperty("hasUnavailableItems", "hasUnavailableItems", reader),
        hasItemsToRecalculate = hasItemsToRecalculate,
        recalculatedItems = recalculatedItems,
        deliveryMethods = deliveryMethods)
  }

  /**
   * Writes every key in the order and under the JSON names that fromJson reads, so the output can
   * be parsed back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: CartResponse?) {
    // A null root cannot be written as this object, so the method fails fast instead of emitting
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // cartId is written as "id", the inverse of options index 0.
    writer.name("id")
    longAdapter.toJson(writer, value.cartId)
    writer.name("storeId")
    intAdapter.toJson(writer, value.storeId)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("itemsCount")
    intAdapter.toJson(writer, value.itemsCount)
    writer.name("itemsQty")
    intAdapter.toJson(writer, value.itemsQty)
    writer.name("createdAt")
    localDateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    localDateTimeAdapter.toJson(writer, value.updatedAt)
    writer.name("discount")
    doubleAdapter.toJson(writer, value.discount)
    writer.name("couponDiscount")
    doubleAdapter.toJson(writer, value.couponDiscount)
    writer.name("taxAmount")
    // Null optional values are handed to the boxed delegate; whether the key then appears as null
    // or is dropped depends on the writer's serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value.taxAmount)
    writer.name("regularPrice")
    doubleAdapter.toJson(writer, value.productsRegularPrice)
    writer.name("finalPrice")
    doubleAdapter.toJson(writer, value.productsFinalPrice)
    writer.name("mobileFinalPrice")
    nullableDoubleAdapter.toJson(writer, value.productsMobileFinalPrice)
    writer.name("alternativePrices")
    alternativePricesAdapter.toJson(writer, value.alternativePrices)
    writer.name("freeShippingAmountLeft")
    doubleAdapter.toJson(writer, value.freeShippingAmountLeft)
    writer.name("freeShippingAmountLeftMessage")
    nullableStringAdapter.toJson(writer, value.freeShippingAmountLeftMessage)
    writer.name("freeShippingAmountFrom")
    doubleAdapter.toJson(writer, value.freeShippingAmountFrom)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("coupons")
    nullableCouponListAdapter.toJson(writer, value.coupons)
    writer.name("items")
    productListAdapter.toJson(writer, value.items)
    writer.name("hasUnavailableItems")
    booleanAdapter.toJson(writer, value.hasUnavailableItems)
    writer.name("hasItemsToRecalculate")
    nullableBooleanAdapter.toJson(writer, value.hasItemsToRecalculate)
    writer.name("recalculatedItems")
    recalculatedItemsAdapter.toJson(writer, value.recalculatedItems)
    writer.name("deliveryMethods")
    deliveryMethodListAdapter.toJson(writer, value.deliveryMethods)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(CartResponse)": 21 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CartResponse").append(')') }
}
